/*
 * Supplies the argument-free log lines of the path manager, one for each type from 0 to 28, and
 * any other value gives the markMatchingPrimaryNodesForEvent failure line. The messages cover
 * resetting nodes, matching secondary and primary nodes against events, building and joining
 * paths, building secondary conditions, searching for hasNot events and collecting secondary node
 * filters. It captures no campaign or event, so context has to come from neighbouring log lines.
 */
package app.trigger.evaluator;

import adid.TaggedHolder;
import function.LogMessageSupplier;

public final class PathManagerStateLog implements LogMessageSupplier {
    /**
     * Any int is accepted; values outside 0 to 28, negative ones included, fall to the default
     * case rather than failing.
     */
    public final int type;
    public final TaggedHolder pathManager;

    public PathManagerStateLog(TaggedHolder taggedHolder, int type) {
        this.type = type;
        this.pathManager = taggedHolder;
    }

    @Override // function.LogMessageSupplier
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.pathManager.getClass();
                // Type 0 is a bare resetCampaignNodes prefix with nothing after the colon.
                return "TriggerEvaluator_3.0.0_CampaignPathManager resetCampaignNodes() : ";
            case 1:
                this.pathManager.getClass();
                // Types 1 to 6 trace markMatchingSecondaryNodesForEvent; 3 and 6 have identical
                // text, so only the call site differs between them.
                return "TriggerEvaluator_3.0.0_CampaignPathManager markMatchingSecondaryNodesForEvent() : returning node is empty";
            case 2:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager markMatchingSecondaryNodesForEvent() : primary node not marked, checking for other primary node if any";
            case 3:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager markMatchingSecondaryNodesForEvent() : calling for next nodes";
            case 4:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager markMatchingSecondaryNodesForEvent() : nodes matched";
            case 5:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager markMatchingSecondaryNodesForEvent() : Trigger Evaluation Failed for Node";
            case 6:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager markMatchingSecondaryNodesForEvent() : calling for next nodes";
            case 7:
                this.pathManager.getClass();
                // Types 7 and 8 come from building the campaign path and its secondary part.
                return "TriggerEvaluator_3.0.0_CampaignPathManager buildCampaignTriggeredPath() : no secondary condition available";
            case 8:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager buildSecondaryTriggeredPath() : trigger is of type event";
            case 9:
                this.pathManager.getClass();
                // Types 9 to 11 cover joining two paths with an AND operator, where 10 and 11
                // report that one side was empty.
                return "TriggerEvaluator_3.0.0_CampaignPathManager appendTwoPathsWithAndOperator() : ";
            case 10:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager appendTwoPathsWithAndOperator() : second path is empty";
            case 11:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager appendTwoPathsWithAndOperator() : first path is empty";
            case 12:
                this.pathManager.getClass();
                // Types 12 and 13 concern buildSecondaryTriggeredCondition; 12 has no detail after
                // the colon.
                return "TriggerEvaluator_3.0.0_CampaignPathManager buildSecondaryTriggeredCondition() : ";
            case 13:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager buildSecondaryTriggeredCondition() : returning single node filters";
            case 14:
                this.pathManager.getClass();
                // Types 14 to 17 follow doesContainHasNotEvent to its outcomes: no nodes gives
                // false, a hasNot event gives true, and 17 reports that none was found.
                return "TriggerEvaluator_3.0.0_CampaignPathManager doesContainHasNotEvent() : ";
            case 15:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager doesContainHasNotEvent() : no nodes available, returning false";
            case 16:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager doesContainHasNotEvent() : event type hasNot, returning true";
            case 17:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager doesContainHasNotEvent() : no hasNot event found";
            case 18:
                this.pathManager.getClass();
                // Types 18 and 20 record a matched node while resetting or marking primary nodes,
                // and 19 is a bare buildPrimaryTriggeredCondition prefix.
                return "TriggerEvaluator_3.0.0_CampaignPathManager resetNonMatchingPrimaryEvent() : node matched";
            case 19:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager buildPrimaryTriggeredCondition() : ";
            case 20:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager markMatchingPrimaryNodesForEvent() : node matched";
            case 21:
                this.pathManager.getClass();
                // Types 21 to 27 trace getSecondaryNodeFilters, from an empty next node through
                // appending a single node to joining several next nodes with an OR operator.
                return "TriggerEvaluator_3.0.0_CampaignPathManager getSecondaryNodeFilters() : ";
            case 22:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager getSecondaryNodeFilters() : next node is empty, returning filter object";
            case 23:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager getSecondaryNodeFilters() : building next nodes filters";
            case 24:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager getSecondaryNodeFilters() : single next node";
            case 25:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager getSecondaryNodeFilters() : directly appending to last filter operator";
            case 26:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager getSecondaryNodeFilters() : no filter operator available, building and operator";
            case 27:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager getSecondaryNodeFilters() : multi next node, adding or operator";
            case 28:
                this.pathManager.getClass();
                // Type 28 belongs to doesPathExistForCampaign, the same step that PathExistenceLog
                // covers.
                return "TriggerEvaluator_3.0.0_CampaignPathManager doesPathExistForCampaign() : eventType hasNotExecuted";
            default:
                // getClass only dereferences pathManager, so a null holder throws
                // NullPointerException here, as it does in every case.
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager markMatchingPrimaryNodesForEvent() : Trigger Evaluation Failed for Node";
        }
    }
}
