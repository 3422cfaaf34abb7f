/*
 * Holds the fixed progress messages the path manager writes while it walks a campaign's nodes to
 * decide whether a path exists, plus three lines for getFilterObject and buildTriggerCondition. No
 * data beyond the type is captured, so each message names a step but not the campaign or node
 * involved. Types 0 to 14 each select a line, and any other value gives the buildTriggerCondition
 * secondary-condition line.
 */
package app.trigger.evaluator;

import adid.TaggedHolder;
import function.LogMessageSupplier;

public final class PathExistenceLog implements LogMessageSupplier {
    /**
     * Types 6 and 11 produce identical text, as do 2 and 12, so the numbers, not the text,
     * distinguish those call sites.
     */
    public final int type;
    public final TaggedHolder pathManager;

    public PathExistenceLog(TaggedHolder taggedHolder, int type) {
        this.type = type;
        this.pathManager = taggedHolder;
    }

    @Override // function.LogMessageSupplier
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.pathManager.getClass();
                // Types 0 to 12 all describe doesPathExistForCampaign: 4 and 8 mark entering a
                // primary or secondary node, 7, 2 and 12 report a found path, and 3 reports that
                // none exists.
                return "TriggerEvaluator_3.0.0_CampaignPathManager doesPathExistForCampaign() : node matched, checking for other path if any";
            case 1:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager doesPathExistForCampaign() : proceeding with next nodes as trigger point is scheduled job";
            case 2:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager doesPathExistForCampaign() : path found for secondary events";
            case 3:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager doesPathExistForCampaign() : no path exist";
            case 4:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager doesPathExistForCampaign() : processing primary node";
            case 5:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager doesPathExistForCampaign() : node not matched, continue with next primary node";
            case 6:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager doesPathExistForCampaign() : node matched, checking for next nodes";
            case 7:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager doesPathExistForCampaign() : path found with primary events only";
            case 8:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager doesPathExistForCampaign() : processing secondary node";
            case 9:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager doesPathExistForCampaign() : eventType hasExecuted";
            case 10:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager doesPathExistForCampaign() : node not matched checking for other path";
            case 11:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager doesPathExistForCampaign() : node matched, checking for next nodes";
            case 12:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager doesPathExistForCampaign() : path found for secondary events";
            case 13:
                this.pathManager.getClass();
                // Type 13 is a bare getFilterObject prefix with nothing after the colon.
                return "TriggerEvaluator_3.0.0_CampaignPathManager getFilterObject() : ";
            case 14:
                this.pathManager.getClass();
                // Type 14 and the default both belong to buildTriggerCondition, covering an empty
                // campaign path and the addition of a secondary condition.
                return "TriggerEvaluator_3.0.0_CampaignPathManager buildTriggerCondition() : campaign path is empty returning empty object";
            default:
                this.pathManager.getClass();
                return "TriggerEvaluator_3.0.0_CampaignPathManager buildTriggerCondition() : adding secondary condition";
        }
    }
}
