package app.trigger.evaluator;

import function.LogMessageSupplier;

import org.json.JSONObject;

/**
 * Logs one incoming campaign as CampaignUpdateTask receives it, printing its id, the full trigger
 * JSON and the expiry time as a raw long.
 */
public final class CampaignUpdateLog implements LogMessageSupplier {
    public final CampaignEvaluator handler;
    public final String campaignId;
    public final JSONObject trigger;
    /**
     * Copied from TriggerCampaignData.expiryTime and printed unformatted.
     */
    public final long expiryTime;

    public CampaignUpdateLog(CampaignEvaluator handler, String campaignId, JSONObject trigger, long expiryTime) {
        this.handler = handler;
        this.campaignId = campaignId;
        this.trigger = trigger;
        this.expiryTime = expiryTime;
    }

    @Override // function.LogMessageSupplier
    public final Object invoke() {
        this.handler.getClass();
        return "TriggerEvaluator_3.0.0_CampaignHandler updateCampaignsForEvaluation() : campaignId = " + this.campaignId
                + ", trigger = " + this.trigger + ", expiryTime = " + this.expiryTime;
    }
}
