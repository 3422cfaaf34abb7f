/*
 * Lazily builds a log line around a JsonObject: invoke() picks one of four fixed prefixes by
 * firstRoot and appends the object's string form. Values 0, 1 and 2 have their own text, and any
 * other value, negative included, gets the default text. The string is only built when invoke()
 * runs.
 */
package app.inapp.log;

import logging.LogMessageSupplier;
import kotlinx.serialization.json.JsonObject;

public final class CampaignPathLogMessage implements LogMessageSupplier {
    public final int firstRoot;
    public final JsonObject campaignPath;

    public CampaignPathLogMessage(int i, JsonObject jsonObject) {
        this.firstRoot = i;
        this.campaignPath = jsonObject;
    }

    @Override
    public final Object invoke() {
        switch (firstRoot) {
            case 0: {
                return "hasCampaignPathChanged() : CurrentCampaignPath: " + this.campaignPath;
            }
            case 1: {
                return "MoEPluginBase_7.0.0__PluginHelper getUserIdentities() : payload: " + this.campaignPath;
            }
            case 2: {
                return "MoEPluginBase_7.0.0__PluginHelper identifyUser() : identityPayload: " + this.campaignPath;
            }
            default: {
                return "MoEPluginBase_7.0.0__PluginHelper getUserIdentities() : executing for " + this.campaignPath;
            }
        }
    }
}
