/*
 * Single-method callback interface that receives an Event object.
 */
package app.events2;

import app.campaign2.Event;

public interface EventListener {
    void onEvent(Event event);
}
