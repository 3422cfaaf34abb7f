/*
 * Campaign subtype that carries an HTML payload string and its asset metadata, on top of the base
 * fields taken from the given Campaign through super(campaign).
 */
package inapp.model;

public class HtmlCampaignPayload extends Campaign {
    public final String htmlPayload;
    public final HtmlMeta htmlAssets;

    public HtmlCampaignPayload(Campaign campaign, HtmlMeta htmlAssets, String htmlPayload) {
        super(campaign);
        this.htmlAssets = htmlAssets;
        this.htmlPayload = htmlPayload;
    }

    @Override
    public String toString() {
        return "HtmlCampaignPayload(" + super.toString() + ",htmlAssets=" + htmlAssets + ", " +
                "htmlPayload='" + htmlPayload + "')";
    }

}
