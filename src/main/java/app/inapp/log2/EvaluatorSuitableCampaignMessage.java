/*
 * Logs the id of the campaign the evaluator picked as suitable, read from campaignMeta when invoke
 * runs.
 */
package app.inapp.log2;

import app.tasks2.ClickHandler;
import callbacks.LogMessageSupplier;
import inapp.campaign.InAppCampaign;

public final class EvaluatorSuitableCampaignMessage implements LogMessageSupplier {
    public final int caseId;
    public final ClickHandler evaluator;
    public final InAppCampaign campaign;

    public EvaluatorSuitableCampaignMessage(ClickHandler evaluator, InAppCampaign campaign, int caseId) {
        this.caseId = caseId;
        this.evaluator = evaluator;
        this.campaign = campaign;
    }

    @Override
    public final Object invoke() {
        // Case 0 names getEligibleCampaignFromList and any other case names
        // getAllEligibleCampaignsFromList. Both end with the same campaign id, so only the case
        // number tells the two paths apart in the log.
        switch (caseId) {
            case 0:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator getEligibleCampaignFromList() : Suitable campaign found: "
                        + this.campaign.campaignMeta.campaignId;
            default:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator getAllEligibleCampaignsFromList() : Suitable campaign found: "
                        + this.campaign.campaignMeta.campaignId;
        }
    }
}
