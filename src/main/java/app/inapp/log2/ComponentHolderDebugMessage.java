package app.inapp.log2;

import app.inapp2.InAppConfigMeta;
import callbacks.LogMessageSupplier;

/**
 * Log lines about a campaign that the component holder handles, chosen by caseId. 1: the campaign is
 * about to be shown.
 */
public final class ComponentHolderDebugMessage implements LogMessageSupplier {
    public final int caseId;
    public final ComponentHolder componentHolder;
    public final InAppConfigMeta configMeta;

    public ComponentHolderDebugMessage(ComponentHolder componentHolder, InAppConfigMeta configMeta, int caseId) {
        this.caseId = caseId;
        this.componentHolder = componentHolder;
        this.configMeta = configMeta;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 1:
                return "InApp_11.2.0_ComponentHolder showInAppMessage() : will show campaign " + configMeta.campaignId;
            default:
                return "InApp_11.2.0_ComponentHolder : campaign " + configMeta.campaignId;
        }
    }
}
