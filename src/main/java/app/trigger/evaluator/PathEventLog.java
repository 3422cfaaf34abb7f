package app.trigger.evaluator;

import adid.TaggedHolder;
import function.LogMessageSupplier;
import trigger.EnrichedEvent;

/**
 * Logs an event while the path manager matches it against campaign nodes: type 0 for secondary
 * nodes, 1 for primary nodes, and any other value for resetting primary nodes that did not match.
 * The event is printed through its string form, and only when invoke runs.
 */
public final class PathEventLog implements LogMessageSupplier {
    public final int type;
    public final TaggedHolder pathManager;
    /**
     * A null event prints as null rather than failing.
     */
    public final EnrichedEvent event;

    public PathEventLog(TaggedHolder taggedHolder, EnrichedEvent enrichedEvent, int type) {
        this.type = type;
        this.pathManager = taggedHolder;
        this.event = enrichedEvent;
    }

    @Override // function.LogMessageSupplier
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager markMatchingSecondaryNodesForEvent() : event = " + this.event;
            case 1:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager markMatchingPrimaryNodesForEvent() : event = " + this.event;
            default:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager resetNonMatchingPrimaryEvent() : event = " + this.event;
        }
    }
}
