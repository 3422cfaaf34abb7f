/*
 * Maps a case index to a fixed log prefix that names an ActionHandler method and, for some
 * indices, the outcome being logged. The constructor only records the index and handler. invoke()
 * picks the text with a switch that returns a constant string, with no concatenation. Indices 0 to
 * 21 each have their own case, and any other value uses the default.
 */
package app.inapp.log2;

import functions.LogMessageSupplier;
import handler.ActionHandler;

public final class ActionHandlerLogMessage implements LogMessageSupplier {
    /**
     * Not range-checked, so a negative index or one above 21 reaches the default branch instead of
     * throwing.
     */
    public final int caseIndex;
    public final ActionHandler handler;

    public ActionHandlerLogMessage(ActionHandler handler, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
    }

    @Override
    public Object invoke() {
        // Each case returns at once, so no case falls through into the next one, and the order of
        // the cases does not affect the result.
        switch (caseIndex) {
            case 0: {
                return "InApp_11.2.0_ActionHandler onActionPerformed() : ";
            }
            case 1: {
                return "InApp_11.2.0_ActionHandler ratingChangeAction() : ";
            }
            case 2: {
                return "InApp_11.2.0_ActionHandler navigateAction() : Navigation .";
            }
            case 3: {
                return "InApp_11.2.0_ActionHandler navigateAction() : Web View Disabled.";
            }
            case 4: {
                return "InApp_11.2.0_ActionHandler conditionAction() : ";
            }
            case 5: {
                return "InApp_11.2.0_ActionHandler userInputAction() : ";
            }
            // Indices 4 and 6 return the same conditionAction() text, as do 8 and 9, 12 and 15,
            // and 20 and 21, so the text alone cannot tell those pairs apart.
            case 6: {
                return "InApp_11.2.0_ActionHandler conditionAction() : ";
            }
            case 7: {
                return "InApp_11.2.0_ActionHandler shareAction() : Will try to share text";
            }
            case 8: {
                return "InApp_11.2.0_ActionHandler setTextAction() : ";
            }
            case 9: {
                return "InApp_11.2.0_ActionHandler setTextAction() : ";
            }
            case 10: {
                return "InApp_11.2.0_ActionHandler trackAction() : ";
            }
            case 11: {
                return "InApp_11.2.0_ActionHandler smsAction() : will try to trigger sms intent";
            }
            case 12: {
                return "InApp_11.2.0_ActionHandler requestNotificationPermissionAction() : ";
            }
            case 13: {
                return "InApp_11.2.0_ActionHandler requestNotificationPermissionAction() : Request Notification handled by client.";
            }
            case 14: {
                // The SDK-version wording is fixed text; no version check happens here, so the
                // caller must choose index 14 only on that branch.
                return "InApp_11.2.0_ActionHandler requestNotificationPermissionAction() : SDK version is < 33, redirecting to Notification Settings page.";
            }
            case 15: {
                return "InApp_11.2.0_ActionHandler requestNotificationPermissionAction() : ";
            }
            case 16: {
                return "InApp_11.2.0_ActionHandler callAction() : Will try to trigger call intent";
            }
            case 17: {
                return "InApp_11.2.0_ActionHandler userInputAction() : Did not find widget for id";
            }
            case 18: {
                return "InApp_11.2.0_ActionHandler trackEvent() : ";
            }
            case 19: {
                return "InApp_11.2.0_ActionHandler customAction() : ";
            }
            case 20: {
                return "InApp_11.2.0_ActionHandler navigateToNotificationSettingsAction() : ";
            }
            case 21: {
                return "InApp_11.2.0_ActionHandler navigateToNotificationSettingsAction() : ";
            }
            // The default text is the same as case 1, so an index such as 22 or -1 is logged as a
            // ratingChangeAction() line.
            default: {
                return "InApp_11.2.0_ActionHandler ratingChangeAction() : ";
            }
        }
    }
}
