/*
 * Maps an index to a fixed in-app state observer log text: 0 for de-initialisation, 1 for
 * initialisation, 2 for onAction() and 3 for onStateChange(). Any other value gives a second
 * onStateChange() text that differs only by a space before the colon. A null handler makes
 * invoke() throw at getClass().
 */
package app.inapp;

import Hc.a_2;

public final class InAppStateLogMessage implements a_2 {
    public final int index;
    public final AppStateHandler observer;

    public InAppStateLogMessage(AppStateHandler appStateHandler, int i) {
        this.index = i;
        this.observer = appStateHandler;
    }

    @Override // Hc.a_2
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.observer.getClass();
                return "InApp_11.2.0_InAppStateObserver onSdkDeInitialised(): ";
            case 1:
                this.observer.getClass();
                return "InApp_11.2.0_InAppStateObserver onSdkInitialised(): ";
            case 2:
                this.observer.getClass();
                return "InApp_11.2.0_InAppStateObserver onAction() : ";
            case 3:
                this.observer.getClass();
                return "InApp_11.2.0_InAppStateObserver onStateChange(): ";
            default:
                this.observer.getClass();
                return "InApp_11.2.0_InAppStateObserver onStateChange() : ";
        }
    }
}
