/*
 * Returns a constant log prefix chosen by the type given at construction. invoke does not read the
 * stored handler.
 */
package fcm;

import logging.LogMessageSupplier;

public final class FcmStateLogSupplier implements LogMessageSupplier {
    public final SdkTrackingStateHandler observer;

    public final int type;

    public FcmStateLogSupplier(SdkTrackingStateHandler sdkTrackingStateHandler, int i) {
        this.type = i;
        this.observer = sdkTrackingStateHandler;
    }

    @Override // logging.LogMessageSupplier
    public final Object invoke() {
        int i = type;
        // The types come in pairs with the same text: 0 and 1 give the state-change prefix, 2 and
        // 3 the token-registration prefix, and 4 and any other value the de-initialise prefix.
        switch (i) {
            case 0:
                return "FCM_9.2.0_FcmStateObserver onStateChange(): ";
            case 1:
                return "FCM_9.2.0_FcmStateObserver onStateChange(): ";
            case 2:
                return "FCM_9.2.0_FcmStateObserver registerForPushToken() : ";
            case 3:
                return "FCM_9.2.0_FcmStateObserver registerForPushToken() : ";
            case 4:
                return "FCM_9.2.0_FcmStateObserver deInitialise(): ";
            default:
                return "FCM_9.2.0_FcmStateObserver deInitialise(): ";
        }
    }
}
