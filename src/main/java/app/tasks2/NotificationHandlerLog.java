/*
 * Supplies notification-handler log lines for an integer variant chosen at construction. Variants
 * 0 to 6 and 8 to 25 return fixed text after a null check on the handler, and any other value
 * returns the generic handleNotification() line. Variant 7 does work instead: it looks up the
 * controller for the handler's SDK instance, logs through that instance's data controller with a
 * supplier built from the controller's message listener, and returns a shared constant rather than
 * text.
 */
package app.tasks2;

import android.content.Context;
import android.os.Bundle;

import app.cache.InstanceCache;
import com.moengage.pushbase.push.PushMessageListener;
import functions.LogMessageSupplier;
import listener.PushListenerLog;
import logger.Logger2;

public final class NotificationHandlerLog implements LogMessageSupplier {
    public final int variant;
    public final PushNotificationHandler pushHandler;

    /**
     * The caller picks the message by number, so the number must match the intended case in
     * invoke().
     */
    public NotificationHandlerLog(PushNotificationHandler pushHandler, int n) {
        this.variant = n;
        this.pushHandler = pushHandler;
    }

    /**
     * Always selects variant 7, the only branch that does work instead of returning fixed text, so
     * invoke() on this instance triggers the listener log.
     */
    public NotificationHandlerLog(PushNotificationHandler pushHandler, Context context, Bundle payload) {
        this.variant = 7;
        this.pushHandler = pushHandler;
    }

    @Override
    public final Object invoke() {
        final int n = this.variant;
        final PushNotificationHandler pushHandler = this.pushHandler;
        // Each text branch calls getClass() on the handler only so that a null handler throws
        // NullPointerException; the text itself never depends on the handler's state.
        switch (n) {
            case 0:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler notifyNotificationCleared() : Notifying notification Clear/dismiss";
            case 1:
                pushHandler.getClass();
                // Several variants share a method tag, for example handleNotification() for 1 to
                // 3, 24, 25 and the default, so the number, not the tag, tells these messages
                // apart.
                return "PushBase_10.1.0_NotificationHandler handleNotification() : Campaign should only be saved in inbox, will save and return.";
            case 2:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler handleNotification() : Build image notification.";
            case 3:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler handleNotification() : re-posting not required.";
            case 4:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler postSummaryNotificationIfRequired(): ";
            case 5:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler handleSelfHandledNotification() : Processing self-handled notification.";
            case 6:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler handleSelfHandledNotification() : Error processing self-handled notification.";
            case 7:
                final InstanceCache componentCache = InstanceCaches.componentCache;
                // Looks up the controller for the handler's SDK instance and takes its message
                // listener; a null handler throws at getSdkInstance() before any lookup runs.
                final PushMessageListener controller = InstanceCaches.getController(pushHandler.getSdkInstance()).messageListener;
                // Fails fast with NullPointerException if the controller has no message listener,
                // before anything is logged.
                controller.getClass();
                // Passes a new PushListenerLog over the listener, with variant 0, as the message
                // supplier, and logs against the data controller of the same SDK instance used for
                // the lookup above.
                Logger2.log(pushHandler.getSdkInstance().getDataController(), 0, null, null, new PushListenerLog(controller, 0), 7);
                // Unlike every other branch, the result here is not a message string but the
                // static value vc.q_2.a.
                return vc.q_2.a;
            case 8:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler cancelAlarmForPreviousNotification() : ";
            case 9:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler notifyPostNotificationReceived() : Passing onPostNotificationReceived() callback if required";
            case 10:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler processInboxOnlyCampaign() : Campaign need not be shown in notification drawer. Will be saved in inbox.";
            case 11:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler notifyNotificationReceived() : Notifying notification received if required.";
            case 12:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler buildNotification() : ";
            case 13:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler buildNotification() : Applying Big Text Style";
            case 14:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler handleShowMultipleNotification() : showMultipleNotification is disabled, cancelling notification update.";
            case 15:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler onNotificationClick() : Will process notification click.";
            case 16:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler postNotificationProcessing() : ";
            case 17:
                pushHandler.getClass();
                // Variants 16 to 18 share the postNotificationProcessing() tag and read as start,
                // inbox step and completion.
                return "PushBase_10.1.0_NotificationHandler postNotificationProcessing() : Will add campaign to inbox if needed";
            case 18:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler postNotificationProcessing() : completed postNotificationProcessing()";
            case 19:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler removeExistingNotificationFromDrawerIfAny() : ";
            case 20:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler processServerDrivenConfig() : Processing server driven config";
            case 21:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler onNotificationClick() : Application handled redirection, will not process further.";
            case 22:
                pushHandler.getClass();
                // Variants 15, 21, 22 and 23 all tag onNotificationClick(); 21 and 22 are the two
                // outcomes of whether the application handled the redirection.
                return "PushBase_10.1.0_NotificationHandler onNotificationClick() : SDK processing notification click";
            case 23:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler onNotificationClick() : ";
            case 24:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler handleNotification() : Will process notification payload.";
            case 25:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler handleNotification() : Posting Notification Update as silent";
            // Any variant outside 0 to 25, negatives included, returns this generic
            // handleNotification() line.
            default:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler handleNotification() : ";
        }
    }
}
