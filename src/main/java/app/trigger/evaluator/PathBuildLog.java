/*
 * Turns a trigger or condition JSON object into a log line for the path manager's build steps,
 * with type choosing the step name: 0 for the whole campaign path, 2 and 3 for the primary and
 * secondary paths, 1 for a built condition, and any other value for the primary condition. The
 * JSON is appended through string concatenation, so the full object text appears in the line.
 */
package app.trigger.evaluator;

import adid.TaggedHolder;
import function.LogMessageSupplier;
import org.json.JSONObject;

public final class PathBuildLog implements LogMessageSupplier {
    public final int type;
    public final TaggedHolder pathManager;
    /**
     * Printed whole; despite the name it also holds built conditions for type 1 and the default
     * case.
     */
    public final JSONObject trigger;

    public PathBuildLog(TaggedHolder taggedHolder, JSONObject trigger, int type) {
        this.type = type;
        this.pathManager = taggedHolder;
        this.trigger = trigger;
    }

    @Override // function.LogMessageSupplier
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager buildCampaignTriggeredPath() : trigger = " + this.trigger;
            case 1:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager buildTriggerCondition() : built condition " + this.trigger;
            case 2:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager buildPrimaryTriggeredPath() : trigger = " + this.trigger;
            case 3:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager buildSecondaryTriggeredPath() : trigger = " + this.trigger;
            default:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager buildTriggerCondition() : primaryCondition = " + this.trigger;
        }
    }
}
