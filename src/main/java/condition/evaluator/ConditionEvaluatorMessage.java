/*
 * Holds a fixed set of evaluator log messages with no data embedded, and picks one by the int
 * given to the constructor. The held MiscFactory only has getClass() called on it and does not
 * shape the text.
 */
package condition.evaluator;

import app.bundle.MiscFactory;

import functions.LogMessageSupplier;

public final class ConditionEvaluatorMessage implements LogMessageSupplier {
    public final int $r8$classId;
    public final MiscFactory this$0;

    public ConditionEvaluatorMessage(MiscFactory miscFactory, int i) {
        this.$r8$classId = i;
        this.this$0 = miscFactory;
    }

    @Override // functions.LogMessageSupplier
    public final Object invoke() {
        // Selectors 0 to 4 each map to one message. 5 and any value outside 0–4 fall to the
        // default "no matching attribute" failure, so a wrong selector still logs a failure line
        // rather than throwing.
        switch (this.$r8$classId) {
            case 0:
                this.this$0.getClass();
                return "ConditionEvaluator_ConditionEvaluator evaluate(): no campaign filter available";
            case 1:
                this.this$0.getClass();
                return "ConditionEvaluator_ConditionEvaluator evaluate(): success for OR condition";
            case 2:
                this.this$0.getClass();
                return "ConditionEvaluator_ConditionEvaluator evaluate(): Failure for AND condition";
            case 3:
                this.this$0.getClass();
                return "ConditionEvaluator_ConditionEvaluator evaluate(): ";
            case 4:
                this.this$0.getClass();
                return "ConditionEvaluator_ConditionEvaluator evaluateFilters(): success";
            default:
                this.this$0.getClass();
                return "ConditionEvaluator_ConditionEvaluator evaluateFilters(): failed, no matching attribute";
        }
    }
}
