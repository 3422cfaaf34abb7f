/*
 * Builds view handler log messages about removing auto-dismiss callbacks for a campaign: kind 0
 * for the remove-all path, any other kind for a single removal. The campaign id is read when
 * invoke() runs.
 */
package app.inapp.log2;

import inapp.model.CampaignBase;

public final class RemoveAutoDismissLog implements Hc.a_2
{
    // selects which message is built
    public final int kind;
    public final androidx.lifecycle.b0_2 viewHandler;
    public final CampaignBase campaign;

    public RemoveAutoDismissLog(androidx.lifecycle.b0_2 viewHandler, CampaignBase campaign, int kind )
    {
        this.kind = kind;
        this.viewHandler = viewHandler;
        this.campaign = campaign;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0: {
                // A null view handler throws at getClass(); a null campaign throws when campaignId
                // is read on the next line.
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler removeAllAutoDismissRunnable() : removing callback for " + campaign.campaignId;
            }

            default: {
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler removeAutoDismissRunnable() : removing callback for " + campaign.campaignId;
            }
        }
    }
}
