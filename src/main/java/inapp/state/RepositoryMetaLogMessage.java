/*
 * Reports one timing value from the meta response: kind 0 gives the sync interval and any other
 * kind the global delay.
 */
package inapp.state;

import app.campaign.InAppMetaResponseData;

import functions.LogMessageSupplier;

public final class RepositoryMetaLogMessage implements LogMessageSupplier {
    public final int kind;
    public final CampaignDataContainer repository;
    public final InAppMetaResponseData metaConfig;

    public RepositoryMetaLogMessage(CampaignDataContainer campaignDataContainer, InAppMetaResponseData inAppMetaResponseData, int n) {
        this.kind = n;
        this.repository = campaignDataContainer;
        this.metaConfig = inAppMetaResponseData;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                this.repository.getClass();
                // The getter is read only when invoke() runs, so a null metaConfig throws
                // NullPointerException then and not at construction.
                return "InApp_11.2.0_InAppRepository fetchInAppCampaignMeta() : Global Delay " + this.metaConfig.getGlobalDelay();
            }
            case 0: 
        }
        this.repository.getClass();
        return "InApp_11.2.0_InAppRepository fetchInAppCampaignMeta() : Sync Interval " + this.metaConfig.getSyncInterval();
    }
}
