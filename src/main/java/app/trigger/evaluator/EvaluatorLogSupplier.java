/*
 * Builds fixed evaluator debug text on demand, one message per kind, with no extra values
 * appended.
 */
package app.trigger.evaluator;

import app.tasks2.ActionHandler;

public final class EvaluatorLogSupplier implements functions.LogMessageSupplier {
    /**
     * 0 is the expiry-check header, 1 is campaign expired, 2 is secondary path expired, 3 is
     * success, 4 is path not completed, and any other value is the enriched-event header.
     */
    public final int kind;
    public final ActionHandler evaluator;

    public EvaluatorLogSupplier(ActionHandler evaluator, int kind) {
        this.kind = kind;
        this.evaluator = evaluator;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ActionHandler evaluator = this.evaluator;
        switch (kind) {
            case 0:
                // Dereferencing the evaluator throws NullPointerException if it is null, and this
                // happens before any text is built.
                evaluator.getClass();
                return TriggerEvaluatorModule.TAG + " hasCampaignSecondaryPathExpired() :";
            case 1:
                evaluator.getClass();
                return TriggerEvaluatorModule.TAG + " evaluateCampaign(): campaign expired";
            case 2:
                evaluator.getClass();
                return TriggerEvaluatorModule.TAG + " evaluateCampaign(): secondary path expired";
            case 3:
                evaluator.getClass();
                return TriggerEvaluatorModule.TAG + " evaluateCampaign(): campaign evaluated with success";
            case 4:
                evaluator.getClass();
                return TriggerEvaluatorModule.TAG + " evaluateCampaign(): campaign path not completed";
            default:
                evaluator.getClass();
                return TriggerEvaluatorModule.TAG + " evaluateEnrichedEvent() : ";
        }
    }
}
