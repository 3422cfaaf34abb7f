/*
 * Runnable that passes a tracking-state handler, together with that handler's own context, to
 * SdkTrackingStateHandler.initialiseSdkServices when it runs.
 */
package fcm;

public final class FcmRegistrationRunnable implements Runnable {
    public final SdkTrackingStateHandler observer;

    public final int type;

    public FcmRegistrationRunnable(SdkTrackingStateHandler sdkTrackingStateHandler, int i) {
        this.type = i;
        this.observer = sdkTrackingStateHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = type;
        SdkTrackingStateHandler sdkTrackingStateHandler = observer;
        // Type 0 and every other type make the same call, so the type does not change what
        // happens. The context is read from the handler at run time, not at construction.
        switch (i) {
            case 0:
                SdkTrackingStateHandler.initialiseSdkServices(sdkTrackingStateHandler, sdkTrackingStateHandler.context);
                return;
            default:
                SdkTrackingStateHandler.initialiseSdkServices(sdkTrackingStateHandler, sdkTrackingStateHandler.context);
                return;
        }
    }
}
