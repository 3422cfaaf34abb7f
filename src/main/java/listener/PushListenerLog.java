package listener;

import com.moengage.pushbase.push.PushMessageListener;
import functions.LogMessageSupplier;

/**
 * Log text of the push message listener's callbacks, built only when asked. Variant 0 is the
 * notification cleared callback, 3 the notification build; any other value gives the bare prefix.
 */
public final class PushListenerLog implements LogMessageSupplier {
    public final int variant;
    public final PushMessageListener listener;

    public PushListenerLog(PushMessageListener listener, int variant) {
        this.variant = variant;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "PushBase_10.1.0_PushMessageListener onNotificationCleared() : Callback for notification cleared.";
            case 3:
                return "PushBase_10.1.0_PushMessageListener buildNotification() : Will build notification.";
            default:
                return "PushBase_10.1.0_PushMessageListener ";
        }
    }
}
