/*
 * Supplies fixed view-handler log texts chosen by a case number, covering view removal, size
 * checks, auto-dismiss cleanup, and building, attaching and dismissing in-apps. No case embeds
 * runtime data. The handler is only dereferenced, so a null handler makes invoke throw
 * NullPointerException.
 */
package app.inapp.log2;

import androidx.lifecycle.b0_2;
import callbacks.LogMessageSupplier;

public final class ViewHandlerDebugMessage implements LogMessageSupplier {
    /**
     * Meaningful values are 0 to 17; anything else, including 18 or -1, yields the
     * primary-container text of the default branch.
     */
    public final int caseId;
    public final b0_2 viewHandler;

    public ViewHandlerDebugMessage(b0_2 viewHandler, int caseId) {
        this.caseId = caseId;
        this.viewHandler = viewHandler;
    }

    @Override
    public final Object invoke() {
        int caseId = this.caseId;
        b0_2 viewHandler = this.viewHandler;
        switch (caseId) {
            case 0:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler removeViewFromHierarchy() : will remove view";
            case 1:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler canShowInApp() : Cannot show in-app, view dimensions exceed device dimensions.";
            case 2:
                viewHandler.getClass();
                // Cases 2 and 3 return the same text, as do 15 and 16; only the case number chosen
                // at the call site distinguishes them.
                return "InApp_11.2.0_ViewHandler clearAutoDismissCacheForActivity() : ";
            case 3:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler clearAutoDismissCacheForActivity() : ";
            case 4:
                viewHandler.getClass();
                // Cases 2, 3, 4, 7, 8, 10, 11, 14, 15 and 16 return just a method prefix ending in
                // a colon and a space.
                return "InApp_11.2.0_ViewHandler buildInApp() : ";
            case 5:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler addInAppToViewHierarchy() : HTML InApp Creation failed.";
            case 6:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler addInAppToViewHierarchy() : Cannot add InApp to view hierarchy";
            case 7:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler addInAppToViewHierarchy() : ";
            case 8:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler removeAllAutoDismissRunnable() : ";
            case 9:
                viewHandler.getClass();
                // Case 9 is the auto-dismiss lookup finding the in-app already closed; case 10 is
                // the same method's bare prefix.
                return "InApp_11.2.0_ViewHandler getAutoDismissRunnableForCampaign() : InApp was closed  before being dismissed.";
            case 10:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler getAutoDismissRunnableForCampaign() : ";
            case 11:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler dismissOnConfigurationChange() : ";
            case 12:
                viewHandler.getClass();
                // Case 12 names the null-view case of dismissInApp, while case 14 is that method's
                // bare prefix.
                return "InApp_11.2.0_ViewHandler dismissInApp() : view can't be null";
            case 13:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler showInApp() : Will attach in-app to SDK activity.";
            case 14:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler dismissInApp() : ";
            case 15:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler removeViewFromHierarchy() : ";
            case 16:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler removeViewFromHierarchy() : ";
            case 17:
                viewHandler.getClass();
                // Case 17 and the default both name removeViewFromHierarchy, though their texts
                // concern the primary container.
                return "InApp_11.2.0_ViewHandler removeViewFromHierarchy() : adding primary container style";
            default:
                viewHandler.getClass();
                return "InApp_11.2.0_ViewHandler removeViewFromHierarchy() : primary container for native InApp can't be null";
        }
    }
}
