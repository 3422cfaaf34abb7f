/*
 * Runnable that passes a session event to one of two sync paths, using the handler's context and
 * SDK instance. Index 0 asks that instance's in-app view handler to sync immediately. Any other
 * index hands the event to handleSyncData on a new SdkFacade. No exception is caught here.
 */
package app.inapp;

import app.cache.InstanceCache;

import app.inapp.log2.InAppInstanceRegistry;

import app.media.SdkFacade;

import app.userstate.SessionEvent;

public final class InAppTrackingTask implements Runnable {
    public final int index;
    public final SessionEvent callback;
    public final AppStateHandler handler;

    public InAppTrackingTask(AppStateHandler appStateHandler, SessionEvent sessionEvent, int i) {
        this.index = i;
        this.handler = appStateHandler;
        this.callback = sessionEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.index) {
            case 0:
                InstanceCache s = InAppInstanceRegistry.campaignState;
                InAppInstanceRegistry.getViewHandler(this.handler.sdkInstance).syncImmediately(this.handler.context, this.callback);
                return;
            default:
                new SdkFacade(7).handleSyncData(this.handler.context, this.handler.sdkInstance, this.callback);
                return;
        }
    }
}
