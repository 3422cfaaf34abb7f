/*
 * Returns one of four log message prefixes for the trigger evaluator state observer, chosen by a
 * tag. Tags 0 and 1 are for deInitialise, and tag 2 and the default are for onStateChange. Within
 * each pair the strings differ only in a space before the colon.
 */
package app.trigger.evaluator;

import kotlin.jvm.functions.Function0;

public final class ObserverLogMessage implements Function0 {

    public final int type;
    public final TriggerStateObserver observer;

    public ObserverLogMessage(TriggerStateObserver triggerStateObserver, int type) {
        this.type = type;
        this.observer = triggerStateObserver;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "TriggerEvaluator_3.0.0_TriggerEvaluatorStateObserver deInitialise(): ";

            case 1:
                return "TriggerEvaluator_3.0.0_TriggerEvaluatorStateObserver deInitialise() : ";

            case 2:
                return "TriggerEvaluator_3.0.0_TriggerEvaluatorStateObserver onStateChange() : ";

            default:

                return "TriggerEvaluator_3.0.0_TriggerEvaluatorStateObserver onStateChange(): ";

        }
    }
}
