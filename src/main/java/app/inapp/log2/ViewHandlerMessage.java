/*
 * Formats view-handler log lines that name a Campaign, picked by a case number. Each case reads
 * campaignId from the stored campaign when invoke runs. Case 6 instead hands a prefixed
 * StringBuilder, the id and a suffix to e0_2.p, and case 7 also adds the auto-dismiss interval.
 */
package app.inapp.log2;

import androidx.compose.ui.node.e0_2;
import androidx.lifecycle.b0_2;
import callbacks.LogMessageSupplier;
import inapp.model.Campaign;

public final class ViewHandlerMessage implements LogMessageSupplier {
    /**
     * Values 0 to 10 select specific texts; any other value gives the attaching line of the
     * default branch.
     */
    public final int caseId;
    public final b0_2 viewHandler;
    public final Campaign campaign;

    public ViewHandlerMessage(b0_2 viewHandler, Campaign campaign, int caseId) {
        this.caseId = caseId;
        this.viewHandler = viewHandler;
        this.campaign = campaign;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler buildAndShowInApp() : Building View for InApp Campaign with Id: " + this.campaign.campaignId;
            case 1:
                viewHandler.getClass();
                // Cases 1 to 3 trace canShowInApp for one campaign: rejection because another
                // campaign is visible, start of evaluation, and success.
                return "InApp_11.2.0_ViewHandler canShowInApp(): Another campaign visible,cannot show campaign " + this.campaign.campaignId;
            case 2:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler canShowInApp(): will evaluate for campaign " + this.campaign.campaignId;
            case 3:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler canShowInApp(): success for campaign " + this.campaign.campaignId;
            case 4:
                viewHandler.getClass();
                // Cases 4 and 5 are the two rejections in addInAppToViewHierarchy: a visible
                // campaign, or an orientation change since evaluation.
                return "InApp_11.2.0_ViewHandler addInAppToViewHierarchy(): another campaign visible, cannot show campaign " + this.campaign.campaignId;
            case 5:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler addInAppToViewHierarchy(): orientation changed since evaluation, cannot show campaign " + this.campaign.campaignId;
            case 6:
                StringBuilder builder = new StringBuilder("InApp_11.2.0_ViewHandler addInAppToViewHierarchy() : Cannot show campaign: ");
                viewHandler.getClass();
                return e0_2.p(this.campaign.campaignId, " , Max nudges display limit has reached.", builder);
            case 7:
                viewHandler.getClass();
                Campaign c1 = this.campaign;
                // The interval is appended in its string form. For example, id c1 with interval 5
                // gives "adding auto dismiss for c1 with interval 5".
                return "InApp_11.2.0_ViewHandler autoDismissInAppIfRequired() : adding auto dismiss for " + c1.campaignId + " with interval " + c1.autoDismissInterval;
            case 8:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler showInApp() : Will try to show in-app. Campaign id: " + this.campaign.campaignId;
            case 9:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler buildAndShowInApp() : Building campaign, campaignId: " + this.campaign.campaignId;
            case 10:
                viewHandler.getClass();
                // Case 10 is the showInApp branch where no SDK activity instance is found, so the
                // in-app is not shown.
                return "InApp_11.2.0_ViewHandler showInApp() : MoEngage activity instance not found. Will not show in-app. Campaign-id: " + this.campaign.campaignId;
            default:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler addInAppToViewHierarchy() : Attaching campaign: " + this.campaign.campaignId;
        }
    }
}
