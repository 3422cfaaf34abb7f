/*
 * Campaign subtype that carries a custom string payload next to the base campaign fields passed
 * through super(campaign). Its string form wraps the base one.
 */
package inapp.model;

public final class SelfHandledCampaignPayload extends Campaign {
    public final String customPayload;

    public SelfHandledCampaignPayload(Campaign campaign, String customPayload) {
        super(campaign);
        this.customPayload = customPayload;
    }

    public String toString() {
        return "SelfHandledCampaignPayload(" + super.toString() +
                ", customPayload='" + customPayload + "')";
    }
}
