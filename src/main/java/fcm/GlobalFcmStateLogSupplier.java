/*
 * Returns a constant log prefix for a global state receiver, picked by the type given to the
 * constructor. invoke does not read the receiver.
 */
package fcm;

import logging.LogMessageSupplier;

public final class GlobalFcmStateLogSupplier implements LogMessageSupplier {
    public final SdkStateReceiver observer;

    public final int type;

    public GlobalFcmStateLogSupplier(SdkStateReceiver sdkStateReceiver, int i) {
        this.type = i;
        this.observer = sdkStateReceiver;
    }

    @Override // logging.LogMessageSupplier
    public final Object invoke() {
        int i = type;
        // Type 0 gives the state-change prefix, 1 and 2 share the token-registration prefix, and 3
        // and every other value share the cancellation prefix.
        switch (i) {
            case 0:
                return "FCM_9.2.0_GlobalFcmStateObserver onStateChange() : ";
            case 1:
                return "FCM_9.2.0_GlobalFcmStateObserver registerForPushToken() : ";
            case 2:
                return "FCM_9.2.0_GlobalFcmStateObserver registerForPushToken() : ";
            case 3:
                return "FCM_9.2.0_GlobalFcmStateObserver cancelTokenRegistration() : ";
            default:
                return "FCM_9.2.0_GlobalFcmStateObserver cancelTokenRegistration() : ";
        }
    }
}
