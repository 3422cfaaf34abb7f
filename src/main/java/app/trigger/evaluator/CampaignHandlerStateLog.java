/*
 * Maps an integer type to a fixed log line for the campaign handler, and builds the text only when
 * invoke is called, not when the supplier is created. The CampaignEvaluator is held so that two of
 * the messages can include its module; the other messages use it only for the getClass call.
 * Callers pick the message by passing the type to the constructor, as CampaignUpdateTask does with
 * type 1 when deleting inactive paths fails.
 */
package app.trigger.evaluator;

import function.LogMessageSupplier;

public final class CampaignHandlerStateLog implements LogMessageSupplier {
    /**
     * Selects the message in invoke: 0 to 10 each have their own text, and any other value,
     * negative ones included, falls to the default onSdkInitialised line.
     */
    public final int type;
    public final CampaignEvaluator handler;

    public CampaignHandlerStateLog(CampaignEvaluator campaignEvaluator, int type) {
        this.type = type;
        this.handler = campaignEvaluator;
    }

    @Override // function.LogMessageSupplier
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // getClass only dereferences handler, so a null handler throws
                // NullPointerException when the message is built; the result is discarded.
                this.handler.getClass();
                return "TriggerEvaluator_3.0.0_CampaignHandler evaluateCampaignAndResetPathIfRequired() : path not completed";
            case 1:
                this.handler.getClass();
                return "TriggerEvaluator_3.0.0_CampaignHandler removeNonActiveCampaign() : ";
            case 2:
                CampaignEvaluator campaignEvaluator = this.handler;
                campaignEvaluator.getClass();
                // Only types 2 and 10 read handler state; the module is appended through string
                // concatenation, so a null module prints as null.
                return "TriggerEvaluator_3.0.0_CampaignHandler onSdkInitialised() : " + campaignEvaluator.module;
            case 3:
                this.handler.getClass();
                return "TriggerEvaluator_3.0.0_CampaignHandler scheduleHasNotProcessing() : ";
            case 4:
                this.handler.getClass();
                return "TriggerEvaluator_3.0.0_CampaignHandler evaluateHasNotExecutedCampaign() : processing campaign";
            case 5:
                this.handler.getClass();
                return "TriggerEvaluator_3.0.0_CampaignHandler evaluateHasNotExecutedCampaign() : evaluation success";
            case 6:
                this.handler.getClass();
                return "TriggerEvaluator_3.0.0_CampaignHandler evaluateHasNotExecutedCampaign() : evaluation completed";
            case 7:
                this.handler.getClass();
                return "TriggerEvaluator_3.0.0_CampaignHandler evaluateHasNotExecutedCampaign() : campaign path not available, adding to pending list";
            case 8:
                this.handler.getClass();
                return "TriggerEvaluator_3.0.0_CampaignHandler evaluateHasNotExecutedCampaign() : ";
            case 9:
                this.handler.getClass();
                return "TriggerEvaluator_3.0.0_CampaignHandler onSdkInitialised() : secondary path expired";
            case 10:
                CampaignEvaluator campaignEvaluator2 = this.handler;
                campaignEvaluator2.getClass();
                return "TriggerEvaluator_3.0.0_CampaignHandler onSdkInitialised() : initialisation setup for " + campaignEvaluator2.module + " completed";
            default:
                this.handler.getClass();
                return "TriggerEvaluator_3.0.0_CampaignHandler onSdkInitialised() : ";
        }
    }
}
