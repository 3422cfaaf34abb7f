/*
 * In-app action for one widget id; its content starts null and is filled in afterwards through the
 * public field, and toString prints both.
 */
package inapp.action2;

import com.moengage.inapp.model.enums.ActionType;

import inapp.action.Action2;

public final class SetTextAction extends Action2 {
    public String content;
    public final int widgetId;

    public SetTextAction(ActionType actionType, int i) {
        super(actionType);
        this.widgetId = i;
    }

    @Override // inapp.action.Action2
    public final String toString() {
        return "SetTextAction(widgetId=" + this.widgetId + ", content=" + this.content + ") " + super.toString();
    }
}
