package inapp.action

import com.moengage.inapp.model.enums.ActionType

/** The action a custom rating widget runs when its rating changes: the actions of the chosen rating. */
internal class RatingChangeAction(actionType: ActionType, @JvmField val actions: MutableList<Any>) : Action2(actionType)
