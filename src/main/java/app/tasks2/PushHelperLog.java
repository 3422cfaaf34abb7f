/*
 * Supplies fixed push-helper log lines for an integer variant: 0 to 17 each map to one text, and
 * any other value maps to the updatePushPermissionRequestCount() line. Each branch calls
 * getClass() on the held campaign store before returning, so a null store throws
 * NullPointerException only when the message is requested. The store's contents never affect the
 * text.
 */
package app.tasks2;

import functions.LogMessageSupplier;

public final class PushHelperLog implements LogMessageSupplier {
    /**
     * Must be chosen to match the intended case, because several numbers produce identical
     * strings: 5 and 6 give the same channel-creation line, as do 9 and 11.
     */
    public final int variant;
    public final CampaignStore state;

    public PushHelperLog(CampaignStore campaignStore, int n) {
        this.variant = n;
        this.state = campaignStore;
    }

    @Override
    public final Object invoke() {
        final int n = this.variant;
        final CampaignStore state = this.state;
        switch (n) {
            case 0:
                state.getClass();
                return "PushBase_10.1.0_PushHelper navigateToNotificationSettings(): ";
            case 1:
                state.getClass();
                return "PushBase_10.1.0_PushHelper logNotificationClick() : Will process notification click";
            case 2:
                state.getClass();
                // Variants 2 and 3 differ only by the space before the colon, as do 16 and 17, so
                // a text match on one form does not find the other.
                return "PushBase_10.1.0_PushHelper trackPushPermissionOptInAttemptedForAllInstances(): ";
            case 3:
                state.getClass();
                return "PushBase_10.1.0_PushHelper trackPushPermissionOptInAttemptedForAllInstances() : ";
            case 4:
                state.getClass();
                return "PushBase_10.1.0_PushHelper handlePushPayload() : MoEngage SDK is not initialised, or initialised for a different environment.";
            case 5:
                state.getClass();
                return "PushBase_10.1.0_PushHelper createMoEngageChannels() : ";
            case 6:
                state.getClass();
                return "PushBase_10.1.0_PushHelper createMoEngageChannels() : ";
            case 7:
                state.getClass();
                return "PushBase_10.1.0_PushHelper setUpNotificationChannels() : ";
            case 8:
                state.getClass();
                return "PushBase_10.1.0_PushHelper navigateToSettings() : ";
            case 9:
                state.getClass();
                return "PushBase_10.1.0_PushHelper createChannelIfRequired(): ";
            case 10:
                state.getClass();
                return "PushBase_10.1.0_PushHelper createChannelIfRequired(): channel already exists";
            case 11:
                state.getClass();
                return "PushBase_10.1.0_PushHelper createChannelIfRequired(): ";
            case 12:
                state.getClass();
                return "PushBase_10.1.0_PushHelper isSelfHandledNotification() : ";
            case 13:
                state.getClass();
                return "PushBase_10.1.0_PushHelper requestNotificationPermission() : requesting push permission if needed";
            case 14:
                state.getClass();
                return "PushBase_10.1.0_PushHelper requestNotificationPermission() : notification permission already granted.";
            case 15:
                state.getClass();
                // Variants 13 to 15 trace a permission request: the request attempt, the
                // already-granted exit, and the exit for devices below Android 13.
                return "PushBase_10.1.0_PushHelper requestPushPermission() : Cannot request permission on devices below Android 13";
            case 16:
                state.getClass();
                return "PushBase_10.1.0_PushHelper handlePushPayload(): ";
            case 17:
                state.getClass();
                return "PushBase_10.1.0_PushHelper handlePushPayload() : ";
            // Negative or larger values fall here; the updatePushPermissionRequestCount() line
            // that carries a count is built by SdkLogMessage variant 0 instead.
            default:
                state.getClass();
                return "PushBase_10.1.0_PushHelper updatePushPermissionRequestCount() : ";
        }
    }
}
