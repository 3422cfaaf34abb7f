/*
 * In-app action with no data of its own; toString prefixes "DismissAction()" to the Action2 text.
 */
package inapp.action2;

import com.moengage.inapp.model.enums.ActionType;

import inapp.action.Action2;

public final class DismissAction extends Action2 {
    public DismissAction(ActionType actionType) {
        super(actionType);
    }

    @Override // inapp.action.Action2
    public final String toString() {
        return "DismissAction() " + super.toString();
    }
}
