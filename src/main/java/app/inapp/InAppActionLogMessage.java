/*
 * Returns one of two fixed onAction() log texts for the in-app state observer: index 0 gives the
 * module-not-enabled text, and any other index gives the bare prefix. getClass() throws if the
 * stored handler is null.
 */
package app.inapp;

import app.cache.InstanceCache;

import Hc.a_2;

public final class InAppActionLogMessage implements a_2 {
    public final int index;
    public final AppStateHandler observer;

    public InAppActionLogMessage(AppStateHandler appStateHandler, int i) {
        this.index = i;
        this.observer = appStateHandler;
    }

    @Override // Hc.a_2
    public final Object invoke() {
        switch (this.index) {
            case 0:
                InstanceCache s = AppStateHandler.taskFactory;
                this.observer.getClass();
                return "InApp_11.2.0_InAppStateObserver onAction() : InApp module not enabled";
            default:
                InstanceCache s10 = AppStateHandler.taskFactory;
                this.observer.getClass();
                return "InApp_11.2.0_InAppStateObserver onAction() : ";
        }
    }
}
