/*
 * Supplies per-campaign log lines for the campaign handler, selected by type and each carrying the
 * campaign id. CampaignUpdateTask uses type 0 when a stored path already has the same expiry and
 * type 1 when only its expiry changes. Types 2 to 4 name other handler steps, and any other value
 * gives the evaluateHasNotExecutedCampaign line.
 */
package app.trigger.evaluator;

import function.LogMessageSupplier;

public final class CampaignStateLog implements LogMessageSupplier {
    public final int type;
    public final CampaignEvaluator handler;
    /**
     * Appended as is, so a null id prints as the word null.
     */
    public final String campaignId;

    public CampaignStateLog(CampaignEvaluator campaignEvaluator, String campaignId, int type) {
        this.type = type;
        this.handler = campaignEvaluator;
        this.campaignId = campaignId;
    }

    @Override // function.LogMessageSupplier
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.handler.getClass();
                return "TriggerEvaluator_3.0.0_CampaignHandler updateCampaignsForEvaluation(): " + this.campaignId
                        + " already available in cache, ignoring campaign";
            case 1:
                this.handler.getClass();
                return "TriggerEvaluator_3.0.0_CampaignHandler updateCampaignsForEvaluation(): " + this.campaignId
                        + " already available in cache, will update the expiry time";
            case 2:
                this.handler.getClass();
                return "TriggerEvaluator_3.0.0_CampaignHandler processEventForPrimaryCondition() : campaignId = " + this.campaignId;
            case 3:
                this.handler.getClass();
                return "TriggerEvaluator_3.0.0_CampaignHandler processEventForSecondaryCondition() : campaignId = " + this.campaignId;
            case 4:
                this.handler.getClass();
                // Type 4 names only the id; ScheduleLog type 0 carries the duration for the same
                // scheduleHasNotProcessing step.
                return "TriggerEvaluator_3.0.0_CampaignHandler scheduleHasNotProcessing() : job scheduled for " + this.campaignId;
            default:
                this.handler.getClass();
                return "TriggerEvaluator_3.0.0_CampaignHandler evaluateHasNotExecutedCampaign() : campaignId = " + this.campaignId;
        }
    }
}
