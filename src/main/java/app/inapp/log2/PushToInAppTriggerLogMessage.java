/*
 * Gives log texts for the Push-To-InApp event trigger handler: batch handling, choosing which
 * campaigns to dismiss when a new one comes in, and lifecycle updates of the active campaign. Each
 * call to invoke() returns a constant string.
 */
package app.inapp.log2;

import functions.LogMessageSupplier;

public final class PushToInAppTriggerLogMessage implements LogMessageSupplier {
    public final int caseIndex;
    public final PushToInAppEventTriggerHandler handler;

    public PushToInAppTriggerLogMessage(PushToInAppEventTriggerHandler handler, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
    }

    @Override
    public Object invoke() {
        // Index 0 and the default are the two empty outcomes of handlePushToInAppCampaignBatch():
        // 0 is for nothing left after filtering, and the default is for nothing in the cache.
        // Index 3 is its bare prefix. Index 4 or any unlisted value gives the cache text.
        switch (caseIndex) {
            case 0: {
                return "InApp_11.2.0_PushToInAppEventTriggerHandler handlePushToInAppCampaignBatch() : no eligible Push-To-InApp remains after filtering";
            }
            case 1: {
                return "InApp_11.2.0_PushToInAppEventTriggerHandler getCampaignsToDismissForIncoming() : ";
            }
            case 2: {
                return "InApp_11.2.0_PushToInAppEventTriggerHandler updateActivePushToInAppOnLifecycle() : ";
            }
            case 3: {
                return "InApp_11.2.0_PushToInAppEventTriggerHandler handlePushToInAppCampaignBatch() : ";
            }
            default: {
                return "InApp_11.2.0_PushToInAppEventTriggerHandler handlePushToInAppCampaignBatch() : no Push-To-InApp campaigns in cache";
            }
        }
    }
}
