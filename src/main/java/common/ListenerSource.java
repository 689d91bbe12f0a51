package common;

import events.RenderEvent;

/** The place events end up: receives each event a ListenerAdapter hands on. */
public interface ListenerSource {
   /**
    * Runs on the thread that called ListenerAdapter.dispatch, once per event.
    */
   void onEvent(RenderEvent event);
}
