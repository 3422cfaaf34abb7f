/*
 * Builds evaluator debug text on demand that ends with a boolean result.
 */
package app.trigger.evaluator;

import app.tasks2.ActionHandler;

public final class EvaluatorFlaggedLogSupplier implements functions.LogMessageSupplier {
    /**
     * 0 labels the flag as the secondary-path expiry result, and any other value labels it as the
     * enriched-event evaluation result.
     */
    public final int kind;
    public final ActionHandler evaluator;
    public final boolean flag;

    public EvaluatorFlaggedLogSupplier(ActionHandler evaluator, boolean flag, int kind) {
        this.kind = kind;
        this.evaluator = evaluator;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ActionHandler evaluator = this.evaluator;
                // getClass throws NullPointerException when no evaluator was supplied.
                evaluator.getClass();
                return TriggerEvaluatorModule.TAG + " hasCampaignSecondaryPathExpired() : " + this.flag;
            default:
                ActionHandler otherEvaluator = this.evaluator;
                otherEvaluator.getClass();
                return TriggerEvaluatorModule.TAG + " evaluateEnrichedEvent() : " + this.flag;
        }
    }
}
