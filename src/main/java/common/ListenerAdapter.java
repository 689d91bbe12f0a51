/*
 * Adapts a ListenerSource to ListenerContract, so a SampleStore can log to any source. The context
 * is stored with the adapter, but dispatch does not read it.
 */
package common;

import android.content.Context;

import events.RenderEvent;

/** Hands every dispatched event on to its source. */
public final class ListenerAdapter implements ListenerContract {
   public final Context context;
   public final ListenerSource source;

   public ListenerAdapter(Context context, ListenerSource source) {
      this.context = context;
      this.source = source;
   }

   @Override
   public final void dispatch(RenderEvent event) {
      // Nothing is filtered or changed, so the source receives the same event object that was
      // dispatched.
      this.source.onEvent(event);
   }
}
