/*
 * Returns a log line that names one ActionHandler method, followed by the action's string form,
 * chosen by case index. The concatenation happens inside invoke(), so the action's toString() runs
 * only when the message is produced, not when the supplier is built.
 */
package app.inapp.log2;

import action.Action;
import functions.LogMessageSupplier;
import handler.ActionHandler;

public final class ActionPayloadLogMessage implements LogMessageSupplier {
    public final int caseIndex;
    public final Action action;
    public final ActionHandler handler;

    public ActionPayloadLogMessage(ActionHandler handler, Action action, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
        this.action = action;
    }

    @Override
    public Object invoke() {
        // Indices 0 to 5 map in turn to navigate, condition, share, copy, user input and sms.
        // Every other value, including 6 and negatives, gives the callAction() text. A null action
        // is printed as "null" by string concatenation rather than throwing.
        switch (caseIndex) {
            case 0: {
                return "InApp_11.2.0_ActionHandler navigateAction() : " + action;
            }
            case 1: {
                return "InApp_11.2.0_ActionHandler conditionAction() : Condition Action: " + action;
            }
            case 2: {
                return "InApp_11.2.0_ActionHandler shareAction() : " + action;
            }
            case 3: {
                return "InApp_11.2.0_ActionHandler copyAction() : " + action;
            }
            case 4: {
                return "InApp_11.2.0_ActionHandler userInputAction() : User input action: " + action;
            }
            case 5: {
                return "InApp_11.2.0_ActionHandler smsAction() : Sms Action: " + action;
            }
            default: {
                return "InApp_11.2.0_ActionHandler callAction() : " + action;
            }
        }
    }
}
