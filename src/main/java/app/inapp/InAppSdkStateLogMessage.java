/*
 * Picks a fixed log text for the in-app SDK lifecycle: index 0 gives the onSdkDeInitialised()
 * text, and any other index gives the onSdkInitialised() text. InAppUserDataTask logs index 1 when
 * in-app initialisation fails.
 */
package app.inapp;

import app.cache.InstanceCache;

import Hc.a_2;

public final class InAppSdkStateLogMessage implements a_2 {
    public final int index;

    public InAppSdkStateLogMessage(AppStateHandler appStateHandler, int i) {
        this.index = i;
    }

    @Override // Hc.a_2
    public final Object invoke() {
        switch (this.index) {
            case 0:
                InstanceCache s = AppStateHandler.taskFactory;
                return "InApp_11.2.0_InAppStateObserver onSdkDeInitialised() : ";
            default:
                InstanceCache s10 = AppStateHandler.taskFactory;
                return "InApp_11.2.0_InAppStateObserver onSdkInitialised(): ";
        }
    }
}
