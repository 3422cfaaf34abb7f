/*
 * Returns, when invoked, the fixed log message for a local campaign repository operation matching
 * the index stored at construction; no text is produced until invoke() runs.
 */
package db.migrate;

import functions.LogMessageSupplier;

import inapp.InAppManager;

public final class CampaignRepositoryLogMessage implements LogMessageSupplier {

    public final int index;
    public final InAppManager owner;

    public CampaignRepositoryLogMessage(InAppManager inAppManager, int i) {
        this.index = i;
        this.owner = inAppManager;
    }

    @Override
    public final Object invoke() {
        // Cases 2 and 3 return identical text, and case 0 matches case 25 of
        // LocalRepositoryLogMessage; any index outside 0 to 6 yields the default
        // deleteInteractionData() text.
        switch (this.index) {
            case 0:
                return "InApp_11.2.0_LocalRepositoryImpl updateStateForCampaign() : ";
            case 1:
                return "InApp_11.2.0_LocalRepositoryImpl getCampaignById() : ";
            case 2:
                return "InApp_11.2.0_LocalRepositoryImpl selfHandledCampaigns() : ";
            case 3:
                return "InApp_11.2.0_LocalRepositoryImpl selfHandledCampaigns() : ";
            case 4:
                return "InApp_11.2.0_LocalRepositoryImpl deleteStatById() : ";
            case 5:
                return "InApp_11.2.0_LocalRepositoryImpl deleteInteractionData() : Deleting datapoints";
            case 6:
                return "InApp_11.2.0_LocalRepositoryImpl deleteNortaVanEvents() : Deleting NortaVan Data Point Failed";
            default:
                return "InApp_11.2.0_LocalRepositoryImpl deleteInteractionData() : ";
        }
    }
}
