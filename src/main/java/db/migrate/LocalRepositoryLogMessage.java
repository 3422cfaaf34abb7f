/*
 * Supplies fixed log strings for many local repository operations, selected by an index chosen at
 * construction; invoke() is a pure lookup, returning the same literal every time for a given
 * instance and touching no other state.
 */
package db.migrate;

import functions.LogMessageSupplier;

import inapp.InAppManager;

public final class LocalRepositoryLogMessage implements LogMessageSupplier {
    /**
     * Meaningful values are 0 to 28, with everything else sharing the default message; several
     * indexes map to the same text, so identical log text does not imply an identical index.
     */
    public final int index;
    public final InAppManager owner;

    public LocalRepositoryLogMessage(InAppManager inAppManager, int i) {
        this.index = i;
        this.owner = inAppManager;
    }

    @Override
    public final Object invoke() {
        // Duplicated texts: 11, 12 and 13 all give the getBatchedData() prefix, 14 and 15 the
        // getStats() prefix, 23 and 24 the getStoredCampaigns() prefix; 3 and 4 differ only by a
        // space before the colon.
        switch (this.index) {
            case 0:
                return "InApp_11.2.0_LocalRepositoryImpl getTriggerCampaigns() : ";
            // Cases 1 and 2, like 18 and 19, pair a descriptive message with a bare prefix for the
            // same method.
            case 1:
                return "InApp_11.2.0_LocalRepositoryImpl clearNortaVanSession(): Clearing Test InApp Data";
            case 2:
                return "InApp_11.2.0_LocalRepositoryImpl clearNortaVanSession(): ";
            case 3:
                return "InApp_11.2.0_LocalRepositoryImpl markAllCampaignsInActive(): ";
            case 4:
                return "InApp_11.2.0_LocalRepositoryImpl markAllCampaignsInActive() : ";
            case 5:
                return "InApp_11.2.0_LocalRepositoryImpl getDataPoints() : Empty Cursor";
            case 6:
                return "InApp_11.2.0_LocalRepositoryImpl getNortaVanDataPoints() : ";
            case 7:
                return "InApp_11.2.0_LocalRepositoryImpl deleteExpiredCampaignsFromDb() :";
            case 8:
                return "InApp_11.2.0_LocalRepositoryImpl addOrUpdateInApp() : ";
            case 9:
                return "InApp_11.2.0_LocalRepositoryImpl getSessionTriggeredCampaigns() : ";
            case 10:
                return "InApp_11.2.0_LocalRepositoryImpl getAllCampaignIds() : ";
            case 11:
                return "InApp_11.2.0_LocalRepositoryImpl getBatchedData() : ";
            case 12:
                return "InApp_11.2.0_LocalRepositoryImpl getBatchedData() : ";
            case 13:
                return "InApp_11.2.0_LocalRepositoryImpl getBatchedData() : ";
            case 14:
                return "InApp_11.2.0_LocalRepositoryImpl getStats() : ";
            case 15:
                return "InApp_11.2.0_LocalRepositoryImpl getStats() : ";
            case 16:
                return "InApp_11.2.0_LocalRepositoryImpl deleteAllCampaigns(): ";
            case 17:
                return "InApp_11.2.0_LocalRepositoryImpl deleteExpiredCampaigns() : ";
            case 18:
                return "InApp_11.2.0_LocalRepositoryImpl deleteNortaVanData(): Deleting Test InApp Data";
            case 19:
                return "InApp_11.2.0_LocalRepositoryImpl deleteNortaVanData(): ";
            case 20:
                return "InApp_11.2.0_LocalRepositoryImpl campaignsEligibleForDeletion() : ";
            // Case 21 is a full sentence announcing the write, while 22 is the bare writeStats()
            // prefix.
            case 21:
                return "InApp_11.2.0_LocalRepositoryImpl writeStats(): will write in-app stats to storage.";
            case 22:
                return "InApp_11.2.0_LocalRepositoryImpl writeStats() : ";
            case 23:
                return "InApp_11.2.0_LocalRepositoryImpl getStoredCampaigns() : ";
            case 24:
                return "InApp_11.2.0_LocalRepositoryImpl getStoredCampaigns() : ";
            case 25:
                return "InApp_11.2.0_LocalRepositoryImpl updateStateForCampaign() : ";
            case 26:
                return "InApp_11.2.0_LocalRepositoryImpl getGeneralCampaigns() : ";
            case 27:
                return "InApp_11.2.0_LocalRepositoryImpl addNortaVanEvent(): ";
            case 28:
                return "InApp_11.2.0_LocalRepositoryImpl getAllCampaigns() : ";
            // Any index other than 0 to 28, including negative ones, returns the push-permission
            // count message rather than failing.
            default:
                return "InApp_11.2.0_LocalRepositoryImpl getPushPermissionRequestCount() : ";
        }
    }
}
