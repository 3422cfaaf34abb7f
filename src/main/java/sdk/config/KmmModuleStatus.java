/*
 * Value type with a single boolean flag. Equals and hashCode depend only on that flag, so two
 * instances with the same setting are interchangeable as map keys and in comparisons.
 */
package sdk.config;

/**
 * @property isConditionEvaluatorEnabled if true condition evaluator from the KMM framework can be used
 */
public final class KmmModuleStatus {

    public final boolean isConditionEvaluatorEnabled;

    public KmmModuleStatus(boolean isConditionEvaluatorEnabled) {
        this.isConditionEvaluatorEnabled = isConditionEvaluatorEnabled;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof KmmModuleStatus)) return false;
        KmmModuleStatus that = (KmmModuleStatus) other;
        return this.isConditionEvaluatorEnabled == that.isConditionEvaluatorEnabled;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(isConditionEvaluatorEnabled);
    }

    public String toString() {
        return "KmmModuleStatus(isConditionEvaluatorEnabled=" + isConditionEvaluatorEnabled + ')';
    }
}
