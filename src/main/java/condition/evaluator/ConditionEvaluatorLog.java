/*
 * Supplies deferred log text for the condition evaluator, embedding a campaign filter and a set of
 * tracked event attributes. The string is assembled each time invoke() runs, not when the object
 * is built, and the int given to the constructor picks one of two texts.
 */
package condition.evaluator;

import app.bundle.MiscFactory;

import functions.LogMessageSupplier;

import kotlinx.serialization.json.JsonObject;

public final class ConditionEvaluatorLog implements LogMessageSupplier {
    public final int $r8$classId;
    public final MiscFactory this$0;
    public final JsonObject eventAttributes;
    public final JsonObject campaignFilter;

    /**
     * The first JsonObject becomes campaignFilter and the second becomes eventAttributes, so
     * swapping the arguments swaps the labels in the text.
     */
    public ConditionEvaluatorLog(MiscFactory miscFactory, JsonObject jsonObject, JsonObject jsonObject2, int i) {
        this.$r8$classId = i;
        this.campaignFilter = jsonObject;
        this.this$0 = miscFactory;
        this.eventAttributes = jsonObject2;
    }

    @Override // functions.LogMessageSupplier
    public final Object invoke() {
        // Selector 0 gives the evaluate() text; any other value, negatives included, gives the
        // evaluateFilters() text.
        switch (this.$r8$classId) {
            case 0:
                this.this$0.getClass();
                return "ConditionEvaluator_ConditionEvaluator evaluate(): campaignFilterCondition = " + this.campaignFilter + ", trackedEventAttributes = " + this.eventAttributes;
            default:
                this.this$0.getClass();
                return "ConditionEvaluator_ConditionEvaluator evaluateFilters(): campaignFilter = " + this.campaignFilter + ", trackedEventAttribute = " + this.eventAttributes;
        }
    }
}
