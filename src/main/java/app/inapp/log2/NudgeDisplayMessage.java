/*
 * Builds one showNudgeInApp log line summarising a nudge decision: the campaign id plus the three
 * flags captured at construction. It has no case number, so every instance yields the same layout.
 */
package app.inapp.log2;

import callbacks.LogMessageSupplier;
import inapp.InAppManager;
import inapp.campaign.InAppCampaign;

public final class NudgeDisplayMessage implements LogMessageSupplier {
    public final InAppManager builder;
    public final InAppCampaign campaign;
    public final boolean isNudgePositionProcessing;
    public final boolean isCampaignVisible;
    public final boolean isEligible;

    public NudgeDisplayMessage(InAppManager builder, InAppCampaign campaign,
            boolean isNudgePositionProcessing, boolean isCampaignVisible, boolean isEligible) {
        this.builder = builder;
        this.campaign = campaign;
        this.isNudgePositionProcessing = isNudgePositionProcessing;
        this.isCampaignVisible = isCampaignVisible;
        this.isEligible = isEligible;
    }

    @Override
    public final Object invoke() {
        builder.getClass();
        // Booleans print as true or false. For example, flags false, true, false give
        // "isNudgePositionProcessing: false isCampaignVisible: true is eligible? false".
        return "InApp_11.2.0_ViewBuilder showNudgeInApp() :  " + campaign.campaignMeta.campaignId
                + " isNudgePositionProcessing: " + this.isNudgePositionProcessing
                + " isCampaignVisible: " + this.isCampaignVisible
                + " is eligible? " + this.isEligible;
    }
}
