package campaignlogs;

import kotlin.jvm.functions.Function0;

/** Log lines about one campaign, picked by kind (11: its state could not be removed everywhere). */
public final class CampaignIdLogMessage implements Function0<Object> {
    public final String campaignId;
    public final int kind;

    public CampaignIdLogMessage(String campaignId, int kind) {
        this.campaignId = campaignId;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 11) {
            return "InApp_11.2.0_InAppModuleManager removeCampaignState() : campaign " + campaignId;
        }
        return "InApp_11.2.0 campaign " + campaignId;
    }
}
