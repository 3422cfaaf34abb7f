/*
 * Formats a campaign id with a long value, either for the campaign handler's hasNot scheduling
 * (type 0) or for the local repository's expiry update (any other type), writing into a fresh
 * StringBuilder on each invoke.
 */
package app.trigger.evaluator;

import androidx.lifecycle.b0_2;
import function.LogMessageSupplier;

public final class ScheduleLog implements LogMessageSupplier {
    public final int type;
    /**
     * Declared as Object because its class depends on type: it is cast to CampaignEvaluator for 0
     * and to b0_2 otherwise, so a mismatch throws ClassCastException when the message is built.
     */
    public final Object handler;
    public final long duration;
    public final String campaignId;

    public ScheduleLog(Object handler, String campaignId, long duration, int type) {
        this.type = type;
        this.handler = handler;
        this.campaignId = campaignId;
        this.duration = duration;
    }

    @Override // function.LogMessageSupplier
    public final Object invoke() {
        StringBuilder sb = new StringBuilder();
        switch (this.type) {
            case 0:
                ((CampaignEvaluator) this.handler).getClass();
                sb.append("TriggerEvaluator_3.0.0_CampaignHandler scheduleHasNotProcessing() : campaignId = ");
                sb.append(this.campaignId);
                sb.append(", duration = ");
                sb.append(this.duration);
                return sb.toString();
            default:
                ((b0_2) this.handler).getClass();
                sb.append("TriggerEvaluator_3.0.0_LocalRepositoryImpl updateExpiryTimeForCampaign() : ");
                sb.append(this.campaignId);
                sb.append(", ");
                sb.append(this.duration);
                return sb.toString();
        }
    }
}
