/*
 * Returns a fixed log text for the global in-app activity-state observer, chosen by the index
 * given at construction. The object implements invoke() from a_2, so the text is produced only
 * when a holder calls it.
 */
package app.inapp;

import Hc.a_2;

public final class GlobalInAppObserverLogMessage implements a_2 {
    /**
     * Indexes 0 to 6 pick their own cases; any other value, negatives included, falls to the
     * default activity-start text.
     */
    public final int index;
    public final ActivityStateObserver observer;

    public GlobalInAppObserverLogMessage(ActivityStateObserver activityStateObserver, int i) {
        this.index = i;
        this.observer = activityStateObserver;
    }

    @Override // Hc.a_2
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // The getClass() result is dropped, but the call throws NullPointerException when
                // the observer is null, so no text comes back.
                this.observer.getClass();
                return "InApp_11.2.0_GlobalInAppStateObserver onStateChange(): processing activity resume ";
            case 1:
                this.observer.getClass();
                return "InApp_11.2.0_GlobalInAppStateObserver onStateChange(): processing activity stop ";
            case 2:
                this.observer.getClass();
                return "InApp_11.2.0_GlobalInAppStateObserver onStateChange(): processing app background ";
            case 3:
                this.observer.getClass();
                // Cases 3 and 5 return identical text ending in a colon and space.
                return "InApp_11.2.0_GlobalInAppStateObserver onStateChange() : ";
            case 4:
                this.observer.getClass();
                return "InApp_11.2.0_GlobalInAppStateObserver onStateChange(): processing activity destroy ";
            case 5:
                this.observer.getClass();
                return "InApp_11.2.0_GlobalInAppStateObserver onStateChange() : ";
            case 6:
                this.observer.getClass();
                return "InApp_11.2.0_GlobalInAppStateObserver onStateChange(): processing activity create ";
            default:
                this.observer.getClass();
                return "InApp_11.2.0_GlobalInAppStateObserver onStateChange(): processing activity start ";
        }
    }
}
