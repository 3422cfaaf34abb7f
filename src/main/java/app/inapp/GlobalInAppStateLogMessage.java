/*
 * Either builds an "operation not supported" log text for an activity event or appends that event
 * to the shared pending-event queue. The message id fixed at construction drives invoke(). Ids 0
 * to 4 combine the fixed text with the event's boolean value and a trailing space. Any other id,
 * including the 5 set by the one-argument constructor, does the queueing.
 */
package app.inapp;

import Hc.a_2;

import app.activitystate.ActivityEvent;
import app.activitystate.EventQueue;
import app.activitystate.ObserverRegistry;

import vc.q_2;

public final class GlobalInAppStateLogMessage implements a_2 {
    public final int messageId;
    public final ActivityEvent state;

    // Queues the event for later processing instead of producing a message.
    public GlobalInAppStateLogMessage(ActivityEvent activityEvent) {
        this.messageId = 5;
        this.state = activityEvent;
    }

    @Override // Hc.a_2
    public final Object invoke() {
        StringBuilder sb2;
        String str;
        boolean z6;
        // Ids 0 to 4 run the same steps, so for the same event they give the same text.
        switch (this.messageId) {
            case 0:
                sb2 = new StringBuilder();
                str = "InApp_11.2.0_GlobalInAppStateObserver onStateChange(): operation not supported with param ";
                sb2.append(str);
                // Reading value throws NullPointerException if the stored event is null.
                z6 = this.state.value;
                break;
            case 1:
                sb2 = new StringBuilder();
                str = "InApp_11.2.0_GlobalInAppStateObserver onStateChange(): operation not supported with param ";
                sb2.append(str);
                z6 = this.state.value;
                break;
            case 2:
                sb2 = new StringBuilder();
                str = "InApp_11.2.0_GlobalInAppStateObserver onStateChange(): operation not supported with param ";
                sb2.append(str);
                z6 = this.state.value;
                break;
            case 3:
                sb2 = new StringBuilder();
                str = "InApp_11.2.0_GlobalInAppStateObserver onStateChange(): operation not supported with param ";
                sb2.append(str);
                z6 = this.state.value;
                break;
            case 4:
                sb2 = new StringBuilder();
                str = "InApp_11.2.0_GlobalInAppStateObserver onStateChange(): operation not supported with param ";
                sb2.append(str);
                z6 = this.state.value;
                break;
            default:
                EventQueue eventQueue = ObserverRegistry.pendingEvents;
                // The check outside the lock skips locking when the queue is inactive. The repeat
                // check under the lock reads the flag again, so a change between the two reads
                // stops the addLast. When inactive, the event is silently dropped and invoke()
                // still returns q_2.a.
                if (eventQueue.active) {
                    synchronized (eventQueue.lock) {
                        if (eventQueue.active) {
                            eventQueue.events.addLast(this.state);
                        }
                    }
                }
                return q_2.a;
        }
        return E.c_2.u(sb2, z6, ' ');
    }

    /**
     * An id from 0 to 4 gives the log text; any other id makes invoke() queue the event.
     */
    public GlobalInAppStateLogMessage(ActivityStateObserver activityStateObserver, ActivityEvent activityEvent, int i) {
        this.messageId = i;
        this.state = activityEvent;
    }
}
