/*
 * Reports why the evaluator rejected an InAppCampaign, appending the campaign id from its meta and
 * the name() of the EvaluationStatusCode passed in. Case 0 tags the all-campaigns list path; every
 * other case tags the single-campaign path.
 */
package app.inapp.log2;

import app.tasks2.ClickHandler;
import callbacks.LogMessageSupplier;
import com.moengage.inapp.internal.model.enums.EvaluationStatusCode;
import inapp.campaign.InAppCampaign;

public final class EvaluatorStatusReasonMessage implements LogMessageSupplier {
    public final int caseId;
    public final ClickHandler evaluator;
    public final InAppCampaign campaign;
    public final EvaluationStatusCode status;

    public EvaluatorStatusReasonMessage(ClickHandler evaluator, InAppCampaign campaign,
            EvaluationStatusCode status, int caseId) {
        this.caseId = caseId;
        this.evaluator = evaluator;
        this.campaign = campaign;
        this.status = status;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator getAllEligibleCampaignsFromList() : Cannot show campaign: "
                        + this.campaign.campaignMeta.campaignId + " reason: " + this.status.name();
            default:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator getEligibleCampaignFromList() : Cannot show campaign: "
                        + this.campaign.campaignMeta.campaignId + " reason: " + this.status.name();
        }
    }
}
