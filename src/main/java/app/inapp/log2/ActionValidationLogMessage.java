/*
 * Produces log lines for ActionHandler checks that reject an action or a view, each ending with
 * the campaign's id. The constructor stores the handler, campaign and index. invoke() then picks
 * the text by index and appends campaign.campaignId at call time.
 */
package app.inapp.log2;

import functions.LogMessageSupplier;
import handler.ActionHandler;
import inapp.model.Campaign;

public final class ActionValidationLogMessage implements LogMessageSupplier {
    public final int caseIndex;
    /**
     * Every branch dereferences this field, so it must be non-null by the time invoke() runs; the
     * constructor does not check it.
     */
    public final Campaign campaign;
    public final ActionHandler handler;

    public ActionValidationLogMessage(ActionHandler handler, Campaign campaign, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
        this.campaign = campaign;
    }

    @Override
    public Object invoke() {
        // Indices 0 to 9 are listed, and 10 or any other value gives the
        // navigateToNotificationSettingsAction() text. For example, index 3 with campaign id "c1"
        // yields "...conditionAction() : Not a valid condition action, c1".
        switch (caseIndex) {
            case 0: {
                return "InApp_11.2.0_ActionHandler ratingChangeAction() : Not a RatingChangeAction, " + campaign.campaignId;
            }
            case 1: {
                return "InApp_11.2.0_ActionHandler customAction() : Not a custom Action, " + campaign.campaignId;
            }
            case 2: {
                return "InApp_11.2.0_ActionHandler navigateAction() : Not a navigation action, " + campaign.campaignId;
            }
            case 3: {
                // Indices 3, 4 and 5 all name conditionAction() but give different reasons: an
                // invalid action, a missing view id, or a view that is not a rating widget.
                return "InApp_11.2.0_ActionHandler conditionAction() : Not a valid condition action, " + campaign.campaignId;
            }
            case 4: {
                return "InApp_11.2.0_ActionHandler conditionAction() : Did not find view with id, " + campaign.campaignId;
            }
            case 5: {
                return "InApp_11.2.0_ActionHandler conditionAction() : Given view is not a rating widget, " + campaign.campaignId;
            }
            case 6: {
                // Indices 6 and 9 both belong to userInputAction(): 6 is for an invalid action and
                // 9 is for a view that is not rating.
                return "InApp_11.2.0_ActionHandler userInputAction() : Not a valid user input action, " + campaign.campaignId;
            }
            case 7: {
                return "InApp_11.2.0_ActionHandler setTextAction() : Not a SetTextAction, " + campaign.campaignId;
            }
            case 8: {
                return "InApp_11.2.0_ActionHandler requestNotificationPermissionAction() : Not a RequestNotificationAction, " + campaign.campaignId;
            }
            case 9: {
                return "InApp_11.2.0_ActionHandler userInputAction() : given view is not rating, aborting, " + campaign.campaignId;
            }
            default: {
                return "InApp_11.2.0_ActionHandler navigateToNotificationSettingsAction() : Not a NavigateToSettingsAction, " + campaign.campaignId;
            }
        }
    }
}
