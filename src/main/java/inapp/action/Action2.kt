/*
 * Base for in-app actions that carry an ActionType and implement action.Action; subclasses may
 * override actionType.
 */
package inapp.action

import com.moengage.inapp.model.enums.ActionType

internal abstract class Action2(
    open val actionType: ActionType
) : action.Action {

    override fun toString(): String = "Action(actionType=$actionType)"
}
