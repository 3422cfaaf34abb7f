/*
 * Produces one of three log message strings for the campaign handler, chosen by a tag. Each embeds
 * the stored event's string form. Tags 0 and 1 cover the start and end of event handling, and any
 * other tag gives the pending-evaluation message.
 */
package app.trigger.evaluator;

import app.sdk.Event;

import kotlin.jvm.functions.Function0;

public final class CampaignEventLogMessage implements Function0 {
    public final int type;
    public final CampaignEvaluator evaluator;
    public final Event event;

    public CampaignEventLogMessage(CampaignEvaluator campaignEvaluator, Event event, int type) {
        this.type = type;
        this.evaluator = campaignEvaluator;
        this.event = event;
    }

    @Override
    public final Object invoke() {

        switch (this.type) {
            case 0:
                // Each call concatenates the event's toString(), so the text reflects the event
                // when it is logged.
                return "TriggerEvaluator_3.0.0_CampaignHandler onEventPerformed() : event = " + this.event;

            case 1:
                return "TriggerEvaluator_3.0.0_CampaignHandler onEventPerformed() : " + this.event + " evaluation completed";

            default:
                return "TriggerEvaluator_3.0.0_CampaignHandler evaluatePendingEventsAndCampaigns() : processing " + this.event;

        }
    }
}
