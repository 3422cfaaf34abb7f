package app.trigger.evaluator;

import adid.TaggedHolder;
import function.LogMessageSupplier;
import org.json.JSONObject;

/**
 * Filter-array messages. Type 0 is the secondary condition and any other value is the primary one.
 * The whole JSON object is printed, so a long filter list gives a long line.
 */
public final class PathFilterLog implements LogMessageSupplier {
    public final int type;
    public final TaggedHolder pathManager;
    public final JSONObject filters;

    public PathFilterLog(TaggedHolder taggedHolder, JSONObject filters, int type) {
        this.type = type;
        this.pathManager = taggedHolder;
        this.filters = filters;
    }

    @Override // function.LogMessageSupplier
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager buildSecondaryTriggeredCondition() : filters = " + this.filters;
            default:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager buildPrimaryTriggeredCondition() : filters = " + this.filters;
        }
    }
}
