/*
 * Returns fixed log texts for the push-to-in-app handler, covering shownInApp() and which kind of
 * NortaVan meta was read from a push payload.
 */
package app.inapp.log2;

import functions.LogMessageSupplier;
import app.pushbase.PushNavigationHandler;

public final class PushToInAppLogMessage implements LogMessageSupplier {
    public final int caseIndex;
    public final PushNavigationHandler handler;

    public PushToInAppLogMessage(PushNavigationHandler handler, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
    }

    @Override
    public Object invoke() {
        // Index 2 and the default are the two branches of getNortaVanDataFromPushPayload(), for
        // new and legacy meta. Any index other than 0, 1 or 2 is logged as "Legacy meta".
        switch (caseIndex) {
            case 0: {
                return "InApp_11.2.0_PushToInAppHandler shownInApp() : ";
            }
            case 1: {
                return "InApp_11.2.0_PushToInAppHandler shownInApp(): Push Payload moe_cid_attr Attribute Not found ";
            }
            case 2: {
                return "InApp_11.2.0_PushToInAppHandler getNortaVanDataFromPushPayload() : New NortaVan Meta";
            }
            default: {
                return "InApp_11.2.0_PushToInAppHandler getNortaVanDataFromPushPayload() : Legacy meta";
            }
        }
    }
}
