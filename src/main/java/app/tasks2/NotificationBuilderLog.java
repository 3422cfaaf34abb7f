/*
 * Supplies fixed notification-builder log lines chosen by an integer variant: 0 to 3 select set
 * messages and any other value falls to the default line. Each branch calls getClass() on the held
 * manager first, so a null manager throws NullPointerException when the message is requested, not
 * when the supplier is built.
 */
package app.tasks2;

import functions.LogMessageSupplier;
import inapp.InAppManager;
import storage.CampaignData;

public final class NotificationBuilderLog implements LogMessageSupplier {
    public final int variant;
    public final InAppManager localRepository;

    public NotificationBuilderLog(InAppManager inappManager, int n) {
        this.variant = n;
        this.localRepository = inappManager;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                localRepository.getClass();
                return "PushBase_10.1.0_NotificationBuilder applyBigTextStyle() : Applying Big Text Style for the notification";

            case 1:
                localRepository.getClass();
                return "PushBase_10.1.0_NotificationBuilder setNotificationLargeIcon(): Setting Large Icon Failed.";

            case 2:
                localRepository.getClass();
                // Variant 2 reads the manager's tertiary field, which must hold a CampaignData or
                // the cast throws ClassCastException, and appends its meta.expiresAt value to the
                // text.
                return "PushBase_10.1.0_NotificationBuilder addAutoDismissIfAny() : Dismiss time: "
                        + ((CampaignData) localRepository.tertiary).meta.expiresAt;

            case 3:
                localRepository.getClass();
                return "PushBase_10.1.0_NotificationBuilder addActionButtonToNotification() : Adding action buttons";

            default:
                localRepository.getClass();
                return "PushBase_10.1.0_NotificationBuilder addActionButtonToNotification() : ";
        }
    }
}
