/*
 * Supplies, on demand, one of two log-message prefixes for the evaluator's interactive-event and
 * unique-id checks.
 */
package app.sdk2;

import functions.LogMessageSupplier;

import app.shape.CoreEvaluator;

public final class EvaluatorLogMessage implements LogMessageSupplier {
    public final int messageId;
    public final CoreEvaluator evaluator;

    public EvaluatorLogMessage(int i, CoreEvaluator coreEvaluator) {
        // Only 0 selects the interactive-event text; every other value, negatives included,
        // selects the unique-id text.
        this.messageId = i;
        this.evaluator = coreEvaluator;
    }

    @Override
    public final Object invoke() {
        int i = this.messageId;
        CoreEvaluator evaluator = this.evaluator;
        switch (i) {
            case 0:
                // getClass() fails with NullPointerException on a null evaluator before any text
                // is returned.
                evaluator.getClass();
                return "Core_MoECoreEvaluator isInteractiveEvent() : ";
            default:
                evaluator.getClass();
                return "Core_MoECoreEvaluator isValidUniqueId() : ";
        }
    }
}
