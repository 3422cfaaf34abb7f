package app.inapp.log2;

import functions.LogMessageSupplier;
import app.pushbase.PushNavigationHandler;
import app.nortavan.model.NortaVanCampaignData;

public final class PushToInAppShowLogMessage implements LogMessageSupplier {
    public final int caseIndex;
    public final PushNavigationHandler handler;
    public final NortaVanCampaignData payload;

    public PushToInAppShowLogMessage(PushNavigationHandler handler, NortaVanCampaignData payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
        this.payload = payload;
    }

    @Override
    public Object invoke() {
        // payload is concatenated, so a null payload prints as "null" instead of throwing. Any
        // index other than 0 gives the showNortaVan() text.
        switch (caseIndex) {
            case 0: {
                return "InApp_11.2.0_PushToInAppHandler shownInApp() : " + payload;
            }
            default: {
                return "InApp_11.2.0_PushToInAppHandler showNortaVan(): Trying to Show NortaVan : " + payload;
            }
        }
    }
}
