/*
 * In-app action holding a list of conditions and a widget id; toString prints both ahead of the
 * base Action2 text.
 */
package inapp.action2;

import com.moengage.inapp.model.enums.ActionType;

import inapp.action.Action2;

import java.util.ArrayList;

public final class ConditionAction extends Action2 {
    /**
     * The list passed in, not a copy, so later changes to it show here.
     */
    public final ArrayList conditions;
    public final int widgetId;

    public ConditionAction(ActionType actionType, ArrayList arrayList, int i) {
        super(actionType);
        this.conditions = arrayList;
        this.widgetId = i;
    }

    @Override // inapp.action.Action2
    public final String toString() {
        return "ConditionAction(conditions=" + this.conditions + ", widgetId=" + this.widgetId + ") " + super.toString();
    }
}
