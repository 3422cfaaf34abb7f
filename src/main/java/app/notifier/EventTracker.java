/*
 * Marker interface that adds no members to ActivityStateEventObserver.
 */
package app.notifier;

import observer.ActivityStateEventObserver;

public interface EventTracker extends ActivityStateEventObserver {
}
