/*
 * The outlet a SampleStore logs events through; ListenerAdapter implements it by forwarding each
 * event to a ListenerSource.
 */
package common;

import events.RenderEvent;

public interface ListenerContract {
   void dispatch(RenderEvent event);
}
