/*
 * Builds log text about auto-dismiss cleanup for one campaign id. The case number fixed at
 * construction picks the text, and the text is assembled only when invoke runs.
 */
package app.inapp.log2;

import androidx.lifecycle.b0_2;
import callbacks.LogMessageSupplier;

public final class AutoDismissMessage implements LogMessageSupplier {
    public final int caseId;
    public final b0_2 viewHandler;
    public final String campaignId;

    public AutoDismissMessage(b0_2 viewHandler, String campaignId, int caseId) {
        this.caseId = caseId;
        this.viewHandler = viewHandler;
        this.campaignId = campaignId;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 1 describe clearing for an activity, and any other value describes removing
        // a single runnable. For example, caseId 5 with id c1 gives the removeAutoDismissRunnable
        // line ending in "Campaign-id:c1".
        switch (caseId) {
            case 0:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler clearAutoDismissCacheForActivity() : will clear all auto dismiss runnable for " + this.campaignId;
            case 1:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler clearAutoDismissCacheForActivity() : removing auto dismiss runnable for Campaign-id: " + this.campaignId;
            default:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler removeAutoDismissRunnable() : Campaign-id:" + this.campaignId;
        }
    }
}
