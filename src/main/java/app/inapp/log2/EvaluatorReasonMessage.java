/*
 * Formats the evaluator's "cannot show campaign" reasons, plus one position-availability pass, for
 * a CampaignMeta. The case number selects a reason. Most cases seed a StringBuilder with a shared
 * prefix and hand it, the campaign id and a reason suffix to e0_2.p. Cases 4 and 5 concatenate
 * directly because they also need the campaign position.
 */
package app.inapp.log2;

import androidx.compose.ui.node.e0_2;
import app.tasks2.ClickHandler;
import callbacks.LogMessageSupplier;
import inapp.campaign.CampaignMeta;

public final class EvaluatorReasonMessage implements LogMessageSupplier {
    public final int caseId;
    public final ClickHandler evaluator;
    public final CampaignMeta campaign;

    public EvaluatorReasonMessage(ClickHandler evaluator, CampaignMeta campaign, int caseId) {
        this.caseId = caseId;
        this.evaluator = evaluator;
        this.campaign = campaign;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 7 map to fixed reasons; any other value, such as 8 or -1, reports the global
        // delay failure.
        switch (caseId) {
            case 0:
                StringBuilder builder = new StringBuilder("InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ");
                evaluator.getClass();
                // campaign.campaignId is read when invoke runs, so a null campaign throws here
                // rather than in the constructor.
                return e0_2.p(this.campaign.campaignId, " reason: invalid current context", builder);
            case 1:
                StringBuilder builder2 = new StringBuilder("InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ");
                evaluator.getClass();
                return e0_2.p(this.campaign.campaignId, "reason: already shown max times", builder2);
            case 2:
                StringBuilder builder3 = new StringBuilder("InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ");
                evaluator.getClass();
                return e0_2.p(this.campaign.campaignId, " reason: minimum delay between same campaign", builder3);
            case 3:
                StringBuilder builder4 = new StringBuilder("InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ");
                evaluator.getClass();
                return e0_2.p(this.campaign.campaignId, " reason: Max nudges display limit has reached.", builder4);
            case 4:
                evaluator.getClass();
                CampaignMeta c1 = this.campaign;
                // Case 4 reads both campaignId and position from the same meta. The position's
                // string form is appended after the id and the reason, followed by a period.
                return "InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: " + c1.campaignId + " reason: Another nudge is already shown in position: " + c1.position + ".";
            case 5:
                evaluator.getClass();
                // Case 5 is the only pass line here, and it includes only the position, not the
                // campaign id.
                return "InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : Position availability check passed for position: " + this.campaign.position;
            case 6:
                StringBuilder builder6 = new StringBuilder("InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ");
                evaluator.getClass();
                return e0_2.p(this.campaign.campaignId, " reason: The App already has Notification permission.", builder6);
            case 7:
                StringBuilder builder7 = new StringBuilder("InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ");
                evaluator.getClass();
                return e0_2.p(this.campaign.campaignId, " reason: in-app blocked on screen.", builder7);
            default:
                StringBuilder builder8 = new StringBuilder("InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ");
                evaluator.getClass();
                return e0_2.p(this.campaign.campaignId, " reason: global delay failure", builder8);
        }
    }
}
