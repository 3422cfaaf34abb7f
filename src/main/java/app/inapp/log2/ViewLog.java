/*
 * Builds log messages about one campaign's display and back-navigation handling, chosen by kind:
 * adding it to the view hierarchy, accessibility focus, container id lookup, delayed display, and
 * back-invoked callback events. Every kind except 2 reads only the campaign id, while kind 2
 * prints the whole campaign. No other object is held, so the campaign is the only reference each
 * kind depends on.
 */
package app.inapp.log2;

import inapp.model.Campaign;

public final class ViewLog implements Hc.a_2
{
    // selects which message is built
    public final int kind;
    public final Campaign campaign;

    public ViewLog(Campaign campaign, int kind )
    {
        this.kind = kind;
        this.campaign = campaign;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0: {
                // The builder prefix, the id and a trailing space character go to the helper; kind
                // 4 calls the same helper with a trailing period.
                return E.c_2.s(new StringBuilder("InApp_11.2.0_InAppModuleManager addInAppToViewHierarchy(): showing campaign "), campaign.campaignId, ' ');
            }

            case 1: {
                return "InApp_11.2.0_Utils requestAccessibilityFocus() : Requesting accessibility focus for InApp: " + campaign.campaignId;
            }

            case 2: {
                // Concatenating the campaign calls its toString(), or prints "null" when it is
                // null, so kind 2 alone does not throw on a null campaign.
                return "getContainerIdFromCampaignPayload() : " + campaign;
            }

            case 3: {
                // Kinds 3 to 7 trace delayed display; 3 and 7 differ only by the space after the
                // colon.
                return "showDelayInApp(): Executing for campaignId:" + campaign.campaignId;
            }

            case 4: {
                return E.c_2.s(new StringBuilder("showDelayInApp(): Module disabled. Cannot show campaign: "), campaign.campaignId, '.');
            }

            case 5: {
                final StringBuilder builder = new StringBuilder("showDelayInApp(): Remove campaignId:");
                // Kinds 5, 6 and 8 all pass the id, a suffix and the prefixed builder to the
                // helper.
                return androidx.compose.ui.node.e0_2.p(campaign.campaignId, " from cache", builder);
            }

            case 6: {
                final StringBuilder builder = new StringBuilder("showDelayInApp(): Campaign ");
                return androidx.compose.ui.node.e0_2.p(campaign.campaignId, " not eligible for display", builder);
            }

            case 7: {
                return "showDelayInApp(): Executing for campaignId: " + campaign.campaignId;
            }

            case 8: {
                final StringBuilder builder = new StringBuilder("InApp_11.2.0_ViewEngineUtils onNavigateBack() : skipping as InAppView of campaign ");
                return androidx.compose.ui.node.e0_2.p(campaign.campaignId, " is not attached to a window", builder);
            }

            case 9: {
                // Kinds 9 to 12 log back-invoked callback registration, detach, attach and
                // invocation, and share the same numeric prefix as fixed text.
                return "16842961 addOnBackInvokedCallback() " + campaign.campaignId;
            }

            case 10: {
                return "16842961 onViewDetachedFromWindow(): OnBackInvoked " + campaign.campaignId;
            }

            case 11: {
                return "16842961 onViewAttachedToWindow(): OnBackInvoked " + campaign.campaignId;
            }

            default: {
                // Reached for kind 12 and any unlisted value, including negatives.
                return "16842961 OnBackInvoked() " + campaign.campaignId;
            }
        }
    }
}
