/*
 * Sends one render event to every listener in a list, in list order. The list starts with a single
 * adapter built from the given context and source.
 */
package common;

import android.content.Context;

import events.RenderEvent;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeListener implements ListenerContract {

    /**
     * The list is public and mutable, so dispatch reaches whatever it holds at the moment it is
     * called, including listeners added later.
     */
    public final ArrayList listeners;

    public CompositeListener(Context context, ListenerSource source) {
        this.listeners = new ArrayList();
        // null check on the source
        if(source == null) {
          // Dereferencing a null source throws NullPointerException, so construction stops before
          // any adapter is added.
          source.getClass();
       }

        this.listeners.add(new ListenerAdapter(context, source));
    }

    @Override
    public final void dispatch(RenderEvent event) {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ((ListenerContract)iterator.next()).dispatch(event);
        }

    }
}
