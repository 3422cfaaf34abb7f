/*
 * Builds one of two log lines for an action applied to a campaign, adding the action's string form
 * and the campaign's id. The values are joined only when invoke() runs, so they show the objects'
 * state at logging time rather than at construction.
 */
package app.inapp.log2;

import action.Action;
import functions.LogMessageSupplier;
import handler.ActionHandler;
import inapp.model.Campaign;

public final class ActionNavigationLogMessage implements LogMessageSupplier {
    public final int caseIndex;
    public final Action action;
    public final Campaign campaign;
    public final ActionHandler handler;

    public ActionNavigationLogMessage(ActionHandler handler, Action action, Campaign campaign, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
        this.action = action;
        this.campaign = campaign;
    }

    @Override
    public Object invoke() {
        // Index 0 gives the navigateAction() line and any other value, such as 1 or -5, gives
        // dismissAction(). A null action prints as "null", but a null campaign throws
        // NullPointerException on campaign.campaignId.
        switch (caseIndex) {
            case 0: {
                return "InApp_11.2.0_ActionHandler navigateAction() : " + action + ", Campaign Id: " + campaign.campaignId;
            }
            default: {
                return "InApp_11.2.0_ActionHandler dismissAction() : " + action + ", Campaign Id: " + campaign.campaignId;
            }
        }
    }
}
