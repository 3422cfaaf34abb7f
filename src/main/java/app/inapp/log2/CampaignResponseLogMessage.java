/*
 * Returns fixed log prefixes for CampaignResponseHandler steps: processing server errors,
 * re-evaluating segments, handling failed campaigns and logging a priority-stage failure. Nothing
 * is appended in this class, so the entries that end with ": " are returned exactly as written.
 */
package app.inapp.log2;

import functions.LogMessageSupplier;
import handler.ActionHandler;

public final class CampaignResponseLogMessage implements LogMessageSupplier {
    public final int caseIndex;
    public final ActionHandler handler;

    public CampaignResponseLogMessage(ActionHandler handler, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
    }

    @Override
    public Object invoke() {
        // Index 0 and the default both name processServerErrorCampaigns() and differ only by a
        // space before the colon. So index 7, or a negative index, still gives a
        // processServerErrorCampaigns() line.
        switch (caseIndex) {
            case 0: {
                return "InApp_11.2.0_CampaignResponseHandler processServerErrorCampaigns(): ";
            }
            case 1: {
                return "InApp_11.2.0_CampaignResponseHandler processServerErrorCampaigns(): couldn't log payload parsing error";
            }
            case 2: {
                return "InApp_11.2.0_CampaignResponseHandler processSegmentReEvaluationBatch() : ";
            }
            case 3: {
                return "InApp_11.2.0_CampaignResponseHandler handleServerError() : ";
            }
            case 4: {
                return "InApp_11.2.0_CampaignResponseHandler processSegmentReEvaluation() : ";
            }
            case 5: {
                return "InApp_11.2.0_CampaignResponseHandler handleFailedCampaigns() : ";
            }
            case 6: {
                // Index 6 is the only entry that carries its own description after the method
                // name.
                return "InApp_11.2.0_CampaignResponseHandler logPriorityStageFailure() : logging priority stage failure";
            }
            default: {
                return "InApp_11.2.0_CampaignResponseHandler processServerErrorCampaigns() : ";
            }
        }
    }
}
