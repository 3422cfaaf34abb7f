/*
 * Deferred log-text supplier for NortaVanHelper: invoke() maps firstRoot to one fixed message
 * about batching, syncing, writing events or ending a session. The text is only assembled when
 * invoke() runs, so a caller that skips logging never builds it. Only case 4 reads helper state,
 * and the other cases use the helper solely for a null check.
 */
package app.inapp.log;

import logging.LogMessageSupplier;

public final class NortaVanHelperLogMessage implements LogMessageSupplier {
    public final int firstRoot;
    /**
     * Case 4 reads lastSyncedCampaignPath from it, and every other case calls getClass() on it,
     * which throws NullPointerException when it is null.
     */
    public final NortaVanHelper helper;

    /**
     * The argument order differs from the field order: the helper comes first and the selector
     * second.
     */
    public NortaVanHelperLogMessage(NortaVanHelper nortaVanHelper, int i) {
        this.firstRoot = i;
        this.helper = nortaVanHelper;
    }

    @Override
    public final Object invoke() {
        Object str;
        NortaVanHelper nortaVanHelper = this.helper;
        // Cases 0 to 15 each have a message, and any other value, such as 16 or -1, falls to the
        // batch-sync-failure text in default.
        switch (firstRoot) {
            case 0: {
                // getClass() is called only for its null check, and its result is dropped.
                nortaVanHelper.getClass();
                str = "InApp_11.2.0_NortaVanHelper batchAndSyncData(): Batch and Sync Test InApp Data";
                break;
            }
            case 1: {
                nortaVanHelper.getClass();
                str = "InApp_11.2.0_NortaVanHelper syncData() : Account or SDK Disabled.";
                break;
            }
            case 2: {
                nortaVanHelper.getClass();
                // The text ends at the colon with nothing appended.
                str = "InApp_11.2.0_NortaVanHelper syncData() : ";
                break;
            }
            case 3: {
                nortaVanHelper.getClass();
                str = "InApp_11.2.0_NortaVanHelper createAndSaveBatches() : Create batches for NortaVan Data";
                break;
            }
            case 4: {
                // Unlike the others, this message has no class prefix and appends the helper's
                // lastSyncedCampaignPath as read at invoke time; a null path prints as "null".
                str = "createAndSaveBatches() : Updated Last Synced Campaign Path: " + nortaVanHelper.lastSyncedCampaignPath;
                break;
            }
            case 5: {
                nortaVanHelper.getClass();
                str = "InApp_11.2.0_NortaVanHelper createAndSaveBatches() : Error writing batch";
                break;
            }
            case 6: {
                nortaVanHelper.getClass();
                str = "InApp_11.2.0_NortaVanHelper createAndSaveBatches() : Error deleting data points";
                break;
            }
            case 7: {
                nortaVanHelper.getClass();
                str = "InApp_11.2.0_NortaVanHelper createAndSaveBatches() : ";
                break;
            }
            case 8: {
                nortaVanHelper.getClass();
                str = "InApp_11.2.0_NortaVanHelper writeEventsToStorage() : NortaVan Session Termination in Progress,Returning";
                break;
            }
            case 9: {
                nortaVanHelper.getClass();
                str = "InApp_11.2.0_NortaVanHelper writeEventsToStorage() : Writing Events to Storage";
                break;
            }
            case 10: {
                nortaVanHelper.getClass();
                str = "InApp_11.2.0_NortaVanHelper writeEventsToStorage(): ";
                break;
            }
            case 11: {
                nortaVanHelper.getClass();
                str = "InApp_11.2.0_NortaVanHelper batchAndSyncData(): ";
                break;
            }
            case 12: {
                nortaVanHelper.getClass();
                str = "InApp_11.2.0_NortaVanHelper syncAndTerminateSession(): Sync And Terminate NortaVan Session";
                break;
            }
            case 13: {
                nortaVanHelper.getClass();
                str = "InApp_11.2.0_NortaVanHelper syncAndTerminateSession(): ";
                break;
            }
            case 14: {
                nortaVanHelper.getClass();
                str = "InApp_11.2.0_NortaVanHelper syncData() : Sync NortaVan Data";
                break;
            }
            case 15: {
                nortaVanHelper.getClass();
                str = "InApp_11.2.0_NortaVanHelper syncData() : Nothing found to send.";
                break;
            }
            default: {
                nortaVanHelper.getClass();
                str = "InApp_11.2.0_NortaVanHelper syncData() : Batch Syncing Failed, returning";
                break;
            }
        }
        // The declared return type is Object, matching the overridden invoke().
        return str;
    }
}
