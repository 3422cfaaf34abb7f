/*
 * Builds notification-handler log lines that include campaign details: variant 0 appends the whole
 * campaign object, 1 its campaign id, and every other value an auto-dismiss message with the id.
 */
package app.tasks2;

import functions.LogMessageSupplier;
import storage.CampaignData;

public final class NotificationIntentLog implements LogMessageSupplier {
    public final int variant;
    public final PushNotificationHandler pushHandler;
    public final CampaignData payload;

    public NotificationIntentLog(PushNotificationHandler pushHandler, CampaignData payload, int n) {
        this.variant = n;
        this.pushHandler = pushHandler;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int n = this.variant;
        final PushNotificationHandler pushHandler = this.pushHandler;
        final CampaignData payload = this.payload;
        switch (n) {
            case 0:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler getNotificationIntent() : Fetching notification intent. " + payload;
            case 1:
                pushHandler.getClass();
                // Variant 1 and the default cast campaignId to String, so a non-string id throws
                // ClassCastException and a null payload throws NullPointerException; variant 0
                // only concatenates, so a null payload prints as "null".
                return "PushBase_10.1.0_NotificationHandler storeCampaignId() : Storing campaign id: " + (String) payload.campaignId;
            default:
                pushHandler.getClass();
                return "PushBase_10.1.0_NotificationHandler handleNotification(): Cannot process, auto-dismiss time elapsed. CampaignId: " + (String) payload.campaignId;
        }
    }
}
