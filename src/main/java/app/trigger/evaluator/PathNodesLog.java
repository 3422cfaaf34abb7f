/*
 * Logs a set of path nodes for the path manager: type 0 prints only the set's size for
 * getLastNodesForPath, and any other value prints the whole set for buildTriggerCondition.
 */
package app.trigger.evaluator;

import adid.TaggedHolder;
import function.LogMessageSupplier;

import java.util.Set;

public final class PathNodesLog implements LogMessageSupplier {
    public final int type;
    public final TaggedHolder pathManager;
    public final Set paths;

    public PathNodesLog(TaggedHolder taggedHolder, Set paths, int type) {
        this.type = type;
        this.pathManager = taggedHolder;
        this.paths = paths;
    }

    @Override // function.LogMessageSupplier
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.pathManager.getClass();
                // Calling size on a null set throws NullPointerException, while the default case
                // would print null.
                return "TriggerEvaluator_3.0.0_CampaignPathManager getLastNodesForPath() : pathNode size = " + this.paths.size();
            default:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager buildTriggerCondition() : paths = " + this.paths;
        }
    }
}
