/*
 * Builds click handler log texts that include campaign details. Index 0 prints the campaign id.
 * Any other index asks MetadataDecoder whether the campaign is a persistent notification, using
 * the handler's sdkComponents.
 */
package app.pushbase;

import app.sdk.SdkComponents;
import app.tasks2.ClickHandler;
import metadata.MetadataDecoder;
import storage.CampaignData;

public final class ClickPersistenceLogMessage implements Hc.a_2 {

    private final CampaignData campaignPayload;

    private final int index;

    private final ClickHandler handler;

    public ClickPersistenceLogMessage(ClickHandler clickHandler, CampaignData campaignData, int i) {

        this.index = i;
        this.handler = clickHandler;
        this.campaignPayload = campaignData;
    }

    @Override
    public final Object invoke() {

        switch (this.index) {
            case 0:
                this.handler.getClass();
                // campaignId is cast to String, so a non-string value throws ClassCastException
                // while null prints as "null". A null campaignPayload throws before that.
                return "PushBase_10.1.0_ClickHandler dismissNotificationAfterClick() : Campaign-id: " + ((String) this.campaignPayload.campaignId);
            default:
                // sdkComponents is read from the handler at invoke time, so the check uses
                // whatever components the handler holds then.
                ClickHandler clickHandler = this.handler;
                clickHandler.getClass();
                SdkComponents sdkComponents = clickHandler.sdkComponents;
                return "PushBase_10.1.0_ClickHandler dismissNotificationAfterClick() : is persistent notification? " + MetadataDecoder.isPersistentNotification(this.campaignPayload, sdkComponents);
        }
    }
}
