/*
 * Produces view-builder log lines about a chosen InAppCampaign. Cases 0 to 3 append the whole
 * campaign object's string form, and case 4 pulls the id and position out of its meta. The default
 * reports a missing position by passing a prefixed StringBuilder, the id and a suffix to e0_2.p.
 */
package app.inapp.log2;

import androidx.compose.ui.node.e0_2;
import callbacks.LogMessageSupplier;
import inapp.InAppManager;
import inapp.campaign.InAppCampaign;

public final class ViewBuilderLogMessage implements LogMessageSupplier {
    public final int caseId;
    public final InAppManager builder;
    public final InAppCampaign campaign;

    public ViewBuilderLogMessage(InAppManager builder, InAppCampaign campaign, int caseId) {
        this.caseId = caseId;
        this.builder = builder;
        this.campaign = campaign;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                this.builder.getClass();
                // Cases 0 to 3 concatenate the campaign object itself, so the text is whatever its
                // toString returns. A null campaign prints as "null" instead of failing.
                return "InApp_11.2.0_ViewBuilder showSessionChangeInApp() : Suitable InApp " + this.campaign;
            case 1:
                this.builder.getClass();
                return "InApp_11.2.0_ViewBuilder showTriggeredInApp() : suitable campaign: " + this.campaign + ", will fetch payload";
            case 2:
                this.builder.getClass();
                return "InApp_11.2.0_ViewBuilder showGeneralInApp() : Suitable InApp " + this.campaign;
            case 3:
                this.builder.getClass();
                return "InApp_11.2.0_ViewBuilder getSelfHandledInApp() : Suitable InApp: " + this.campaign;
            case 4:
                this.builder.getClass();
                InAppCampaign c1 = this.campaign;
                // Case 4 dereferences campaignMeta, so unlike cases 0 to 3 it needs a non-null
                // campaign and meta.
                return "InApp_11.2.0_ViewBuilder filterNudges() :  " + c1.campaignMeta.campaignId + ": position: " + c1.campaignMeta.position + " ";
            default:
                StringBuilder stringBuilder = new StringBuilder("InApp_11.2.0_ViewBuilder filterNudges() : ");
                this.builder.getClass();
                return e0_2.p(this.campaign.campaignMeta.campaignId, ", mandatory parameter position is missing", stringBuilder);
        }
    }
}
