/*
 * Supplies the campaign handler's log text lazily as a Function0. invoke() switches on a tag fixed
 * at construction and returns the text for one step of deleting paths, handling events, updating
 * campaigns, resetting paths or evaluating pending work. Only tag 21 reads the evaluator; every
 * other tag returns a constant. CampaignRunnable's delete job uses tags 0 and 1 for start and
 * success and tag 2 for its error log.
 */
package app.trigger.evaluator;

import kotlin.jvm.functions.Function0;

public final class CampaignHandlerLogMessage implements Function0 {
    public final int type;
    public final CampaignEvaluator evaluator;

    public CampaignHandlerLogMessage(CampaignEvaluator campaignEvaluator, int type) {
        this.type = type;
        this.evaluator = campaignEvaluator;
    }

    @Override
    public final Object invoke() {

        switch (this.type) {

            // Tags 0 to 2 and 11 belong to deleteAllCampaignPaths, and tags 2 and 11 return
            // identical text.
            case 0:
                return "TriggerEvaluator_3.0.0_CampaignHandler deleteAllCampaignPaths() : deleting campaigns & cancelling th scheduled job";
            case 1:
                return "TriggerEvaluator_3.0.0_CampaignHandler deleteAllCampaignPaths() : campaigns deleted";
            case 2:
                return "TriggerEvaluator_3.0.0_CampaignHandler deleteAllCampaignPaths() : ";
            case 3:
                // Tags 3 and 4 cover onEventPerformed; tag 3 marks an event deferred to the
                // pending list.
                return "TriggerEvaluator_3.0.0_CampaignHandler onEventPerformed() : path not ready for evaluation, adding event to pending list";
            case 4:
                return "TriggerEvaluator_3.0.0_CampaignHandler onEventPerformed() : ";
            case 5:
                // Tags 5 to 8 trace updateCampaignsForEvaluation in order: campaign missing, one
                // added, all added, then the bare prefix.
                return "TriggerEvaluator_3.0.0_CampaignHandler updateCampaignsForEvaluation() : campaign not available, will add to evaluation list";
            case 6:
                return "TriggerEvaluator_3.0.0_CampaignHandler updateCampaignsForEvaluation() : campaign added in evaluation list";
            case 7:
                return "TriggerEvaluator_3.0.0_CampaignHandler updateCampaignsForEvaluation() : all campaign added to list";
            case 8:
                return "TriggerEvaluator_3.0.0_CampaignHandler updateCampaignsForEvaluation() : ";

            case 9:
                // Tags 9 and 10 trace resetCampaignPath.
                return "TriggerEvaluator_3.0.0_CampaignHandler resetCampaignPath() : ";

            case 10:
                return "TriggerEvaluator_3.0.0_CampaignHandler resetCampaignPath() : path reset completed";

            case 11:
                return "TriggerEvaluator_3.0.0_CampaignHandler deleteAllCampaignPaths() : ";

            case 12:
                // Tags 12 to 16 trace processEventForPrimaryCondition, ending in success (15) or
                // failure (16).
                return "TriggerEvaluator_3.0.0_CampaignHandler processEventForPrimaryCondition() : ";

            case 13:
                return "TriggerEvaluator_3.0.0_CampaignHandler processEventForPrimaryCondition() : processing primary campaigns ";

            case 14:
                return "TriggerEvaluator_3.0.0_CampaignHandler processEventForPrimaryCondition() : node marked";

            case 15:
                return "TriggerEvaluator_3.0.0_CampaignHandler processEventForPrimaryCondition() : campaign evaluation success";

            case 16:
                return "TriggerEvaluator_3.0.0_CampaignHandler processEventForPrimaryCondition() : campaign evaluation failed";

            case 17:
                // Tags 17 to 20 trace processEventForSecondaryCondition.
                return "TriggerEvaluator_3.0.0_CampaignHandler processEventForSecondaryCondition() : ";

            case 18:
                return "TriggerEvaluator_3.0.0_CampaignHandler processEventForSecondaryCondition() : secondary nodes marked";

            case 19:
                return "TriggerEvaluator_3.0.0_CampaignHandler processEventForSecondaryCondition() : campaign evaluation success";
            case 20:
                return "TriggerEvaluator_3.0.0_CampaignHandler processEventForSecondaryCondition() : will save the path";

            case 21:
                // The module is concatenated on each invoke(), and a null module prints as the
                // text null.
                return "TriggerEvaluator_3.0.0_CampaignHandler evaluatePendingEventsAndCampaigns() : " + this.evaluator.module;

            case 22:
                return "TriggerEvaluator_3.0.0_CampaignHandler evaluatePendingEventsAndCampaigns() : pending events and campaign evaluation completed";

            case 23:
                return "TriggerEvaluator_3.0.0_CampaignHandler evaluatePendingEventsAndCampaigns() : ";

            // Tags 24 to 26 trace onPrimaryNodeMatched.
            case 24:
                return "TriggerEvaluator_3.0.0_CampaignHandler onPrimaryNodeMatched() : ";

            case 25:
                return "TriggerEvaluator_3.0.0_CampaignHandler onPrimaryNodeMatched() : path contain hasNot executed event";

            case 26:
                return "TriggerEvaluator_3.0.0_CampaignHandler onPrimaryNodeMatched() : primary node reset completed";

            case 27:
                // Tags 27 and 28, plus the default, cover evaluateCampaignAndResetPathIfRequired.
                // Any tag above 28 or below 0 yields the path expired text.
                return "TriggerEvaluator_3.0.0_CampaignHandler evaluateCampaignAndResetPathIfRequired() : success";

            case 28:
                return "TriggerEvaluator_3.0.0_CampaignHandler evaluateCampaignAndResetPathIfRequired() : campaign expired";

            default:
                return "TriggerEvaluator_3.0.0_CampaignHandler evaluateCampaignAndResetPathIfRequired() : path expired";

        }
    }
}
