/*
 * Maps a kind from 0 to 19 to a fixed repository log prefix, and any other kind to the logout
 * message. The repository is only checked for null, and the text never includes runtime values.
 */
package inapp.state;

import functions.LogMessageSupplier;

public final class RepositoryLogMessage implements LogMessageSupplier {
    public final int kind;
    public final CampaignDataContainer repository;

    public RepositoryLogMessage(CampaignDataContainer campaignDataContainer, int n) {
        this.kind = n;
        this.repository = campaignDataContainer;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        CampaignDataContainer campaignDataContainer = this.repository;
        // Kind 0 falls out of the switch to the fetch-campaign-payload message at the end, 1 to 19
        // have cases, and anything else, e.g. 20, returns the onLogout prefix.
        switch (n) {
            default: {
                // Every branch calls getClass(), which throws NullPointerException for a null
                // repository before any text is returned.
                campaignDataContainer.getClass();
                return "InApp_11.2.0_InAppRepository onLogout() : ";
            }
            // Kinds 17 and 19 return identical text, so their log lines cannot be told apart.
            case 19: {
                campaignDataContainer.getClass();
                return "InApp_11.2.0_InAppRepository uploadStats() : ";
            }
            case 18: {
                campaignDataContainer.getClass();
                // Kind 18 is the only upload message that carries status text instead of a bare
                // prefix.
                return "InApp_11.2.0_InAppRepository uploadStats() : Not pending batches";
            }
            case 17: {
                campaignDataContainer.getClass();
                return "InApp_11.2.0_InAppRepository uploadStats() : ";
            }
            case 16: {
                campaignDataContainer.getClass();
                // Kinds 15 and 16 bracket the meta fetch: 15 announces it and 16 carries the
                // failure text.
                return "InApp_11.2.0_InAppRepository fetchInAppCampaignMeta() : Meta API Failed.";
            }
            case 15: {
                campaignDataContainer.getClass();
                return "InApp_11.2.0_InAppRepository fetchInAppCampaignMeta() : Fetching in-app campaign meta";
            }
            case 14: {
                campaignDataContainer.getClass();
                return "InApp_11.2.0_InAppRepository updateCache() : Updating cache";
            }
            case 13: {
                campaignDataContainer.getClass();
                return "InApp_11.2.0_InAppRepository fetchTestCampaignPayload() : ";
            }
            case 12: {
                campaignDataContainer.getClass();
                return "InApp_11.2.0_InAppRepository fetchTestCampaignPayload() : Fetching in-app test campaign payload.";
            }
            case 11: {
                campaignDataContainer.getClass();
                return "InApp_11.2.0_InAppRepository getNortaVanMetaData(): ";
            }
            case 10: {
                campaignDataContainer.getClass();
                return "InApp_11.2.0_InAppRepository getNortaVanMetaData(): Fetching Test InApp Meta Data";
            }
            case 9: {
                campaignDataContainer.getClass();
                // Kinds 6 and 9 name the same method and differ only by a space before the colon;
                // kind 7 covers a null campaign entity.
                return "InApp_11.2.0_InAppRepository getInAppCampaignById() : ";
            }
            case 8: {
                campaignDataContainer.getClass();
                return "InApp_11.2.0_InAppRepository fetchCampaignPayload() : ";
            }
            case 7: {
                campaignDataContainer.getClass();
                return "InApp_11.2.0_InAppRepository getInAppCampaignById(): campaign entity is null";
            }
            case 6: {
                campaignDataContainer.getClass();
                return "InApp_11.2.0_InAppRepository getInAppCampaignById(): ";
            }
            case 5: {
                campaignDataContainer.getClass();
                return "InApp_11.2.0_InAppRepository fetchCampaignsPayload() : ";
            }
            case 4: {
                campaignDataContainer.getClass();
                // Kinds 4 and 5 pair a start message with a bare prefix for the plural payload
                // fetch, as 12 and 13 do for test payloads and 10 and 11 for test meta data.
                return "InApp_11.2.0_InAppRepository fetchCampaignsPayload() : Fetching in-app campaign payloads.";
            }
            case 3: {
                campaignDataContainer.getClass();
                return "InApp_11.2.0_InAppRepository syncNortaVanEvents(): ";
            }
            case 2: {
                campaignDataContainer.getClass();
                return "InApp_11.2.0_InAppRepository clearDataAndUpdateCache() : ";
            }
            case 1: {
                campaignDataContainer.getClass();
                return "InApp_11.2.0_InAppRepository syncAndResetData() : ";
            }
            case 0: 
        }
        campaignDataContainer.getClass();
        return "InApp_11.2.0_InAppRepository fetchCampaignPayload() : Fetching in-app campaign payload.";
    }
}
