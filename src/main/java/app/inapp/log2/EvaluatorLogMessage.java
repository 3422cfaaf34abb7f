/*
 * Supplies the evaluator's fixed eligibility and frequency-capping log texts, picked by a case
 * number. Most cases return a String. Cases 12 to 17 instead first log another instance of this
 * same class with a different case number, then return a successful
 * FrequencyCappingEvaluationStatus, so invoke also serves as a producer of a pass result. Cases 0
 * and 10 read the scheduled delayed campaigns of the evaluator's sdkInstance through Coordinates
 * at the moment invoke runs.
 */
package app.inapp.log2;

import app.midavik.FrequencyCappingEvaluationStatus;
import app.midavik.FrequencyStats;
import app.tasks2.ClickHandler;
import cache.InstanceCache;
import callbacks.LogMessageSupplier;
import com.moengage.inapp.internal.model.enums.EvaluationStatusCode;
import logger.Logger2;

public final class EvaluatorLogMessage implements LogMessageSupplier {
    /**
     * Selects the branch in invoke; values outside 0 to 25 take the default text.
     */
    public final int caseId;
    /**
     * Supplies the sdkInstance for cases 0, 10 and 12 to 17; the other cases only dereference it.
     */
    public final ClickHandler evaluator;

    public EvaluatorLogMessage(ClickHandler evaluator, int caseId) {
        this.caseId = caseId;
        this.evaluator = evaluator;
    }

    @Override
    public final Object invoke() {
        int caseId = this.caseId;
        ClickHandler evaluator = this.evaluator;
        switch (caseId) {
            // Cases 0 and 10 list the keys of scheduledDelayedCampaigns from the per-instance
            // cache. The ids shown are those scheduled when the text is built, not when this
            // object was created.
            case 0:
                InstanceCache instanceCache = Coordinates.instanceCache;
                return "InApp_11.2.0_Evaluator getEligibleCampaignFromList(): Exclude already scheduled delay in-app campaigns with campaignIds=" +
                        Coordinates.getCacheForInstance(evaluator.sdkInstance).scheduledDelayedCampaigns.keySet();
            case 1:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : Campaign expiry check passed.";
            case 2:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : Show only in screen check has passed";
            case 3:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator isCampaignEligibleForDisplay(): Context check has passed.";
            case 4:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator isCampaignEligibleForDisplay(): Max count check passed.";
            case 5:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : Web-view cannot be used, either does not exist or is disabled. Cannot render HTML Campaign";
            case 6:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator getEligibleCampaignFromList() : Activity name is null cannot process campaigns";
            case 7:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator isCampaignEligibleForDisplay(): Minimum delay between same campaign check passed.";
            case 8:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator isCampaignEligibleForDisplay(): ignoreGlobalFrequencyCapping and ignoreFrequencyCappingCount is true, will not update FC count for ";
            case 9:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : Max nudges display on screen check passed";
            case 10:
                InstanceCache instanceCache2 = Coordinates.instanceCache;
                return "InApp_11.2.0_Evaluator getAllEligibleCampaignsFromList(): Exclude already scheduled delay in-app campaigns with campaignIds=" +
                        Coordinates.getCacheForInstance(evaluator.sdkInstance).scheduledDelayedCampaigns.keySet();
            case 11:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator getAllEligibleCampaignsFromList() : Activity name is null cannot process campaigns";
            case 12:
                // Each of cases 12 to 17 pairs with one pass text: 12 with 24, 13 with 21, 14 with
                // 19, 15 with 20, 16 with 22 and 17 with 18. For example, case 13 logs "Any Tags
                // Frequency Capping check passed" and returns SUCCESS with FrequencyStats(0, 0, 0,
                // 0, 0, 1, 31).
                Logger2.log(evaluator.sdkInstance.getLogger(), 0, null, new EvaluatorLogMessage(evaluator, 24), 7);
                // Callers of invoke for cases 12 to 17 receive a FrequencyCappingEvaluationStatus,
                // so they cannot assume a String result.
                return new FrequencyCappingEvaluationStatus(new FrequencyStats(1, 0, 0, 0, 0, 0, 62), EvaluationStatusCode.SUCCESS);
            case 13:
                Logger2.log(evaluator.sdkInstance.getLogger(), 0, null, new EvaluatorLogMessage(evaluator, 21), 7);
                // In each of cases 12 to 17, exactly one of the first six FrequencyStats arguments
                // is 1 and the rest are 0. Each case has a different seventh argument, and the
                // status code is always SUCCESS.
                return new FrequencyCappingEvaluationStatus(new FrequencyStats(0, 0, 0, 0, 0, 1, 31), EvaluationStatusCode.SUCCESS);
            case 14:
                Logger2.log(evaluator.sdkInstance.getLogger(), 0, null, new EvaluatorLogMessage(evaluator, 19), 7);
                return new FrequencyCappingEvaluationStatus(new FrequencyStats(0, 0, 1, 0, 0, 0, 59), EvaluationStatusCode.SUCCESS);
            case 15:
                Logger2.log(evaluator.sdkInstance.getLogger(), 0, null, new EvaluatorLogMessage(evaluator, 20), 7);
                return new FrequencyCappingEvaluationStatus(new FrequencyStats(0, 0, 0, 0, 1, 0, 47), EvaluationStatusCode.SUCCESS);
            case 16:
                Logger2.log(evaluator.sdkInstance.getLogger(), 0, null, new EvaluatorLogMessage(evaluator, 22), 7);
                return new FrequencyCappingEvaluationStatus(new FrequencyStats(0, 1, 0, 0, 0, 0, 61), EvaluationStatusCode.SUCCESS);
            case 17:
                Logger2.log(evaluator.sdkInstance.getLogger(), 0, null, new EvaluatorLogMessage(evaluator, 18), 7);
                return new FrequencyCappingEvaluationStatus(new FrequencyStats(0, 0, 0, 1, 0, 0, 55), EvaluationStatusCode.SUCCESS);
            // Cases 18 to 22 and 24 are the nested texts logged by cases 12 to 17; they can also
            // be requested directly.
            case 18:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator evaluateCustomEventFrequencyCapping() : Custom Event Frequency Capping check passed";
            case 19:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator evaluateScreenLoadFrequencyCapping(): Screen Load Frequency Capping check passed";
            case 20:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator evaluateAllTagsFrequencyCapping(): All Tags  Frequency Capping check passed";
            case 21:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator evaluateAnyTagsFrequencyCapping(): Any Tags Frequency Capping check passed";
            case 22:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator evaluateSessionStartFrequencyCapping() : Session Start Frequency Capping check passed";
            case 23:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : InApp Blocked on screen check passed.";
            case 24:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator evaluateAllCampaignsFrequencyCapping(): All Campaigns Frequency Capping check passed";
            case 25:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : Global minimum delay check passed.";
            // Any case number not matched above, such as 26 or -1, returns this expired-campaign
            // text.
            default:
                evaluator.getClass();
                return "InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: meta.campaignId reason: campaign expired";
        }
    }
}
