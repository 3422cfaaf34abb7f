/*
 * In-app action with no data of its own; toString prefixes "NavigateToSettingsAction()" to the
 * Action2 text.
 */
package inapp.action2;

import com.moengage.inapp.model.enums.ActionType;

import inapp.action.Action2;

public final class NavigateToSettingsAction extends Action2 {
    public NavigateToSettingsAction(ActionType actionType) {
        super(actionType);
    }

    @Override // inapp.action.Action2
    public final String toString() {
        return "NavigateToSettingsAction() " + super.toString();
    }
}
