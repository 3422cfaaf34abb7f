/*
 * Builds log lines about a single campaign path for the campaign handler: type 0 for deleting its
 * data, and any other type for processing it during SDK initialisation.
 */
package app.trigger.evaluator;

import androidx.compose.ui.node.e0_2;
import function.LogMessageSupplier;
import trigger.CampaignPathInfo;

public final class CampaignPathDeleteLog implements LogMessageSupplier {
    public final int type;
    public final CampaignEvaluator handler;
    /**
     * Path whose id (type 0) or whole string form (other types) goes into the message.
     */
    public final CampaignPathInfo campaign;

    public CampaignPathDeleteLog(CampaignEvaluator campaignEvaluator, CampaignPathInfo campaignPathInfo, int type) {
        this.type = type;
        this.handler = campaignEvaluator;
        this.campaign = campaignPathInfo;
    }

    @Override // function.LogMessageSupplier
    public final Object invoke() {
        switch (this.type) {
            case 0:
                StringBuilder sb = new StringBuilder("TriggerEvaluator_3.0.0_CampaignHandler deleteCampaignPath() : ");
                this.handler.getClass();
                // The prefix builder, the campaign id and the suffix are handed to e0_2.p, whose
                // result is returned as the message.
                return e0_2.p(this.campaign.campaignId, " deleting data's", sb);
            default:
                this.handler.getClass();
                return "TriggerEvaluator_3.0.0_CampaignHandler onSdkInitialised() : processing " + this.campaign;
        }
    }
}
