package inapp.action

import com.moengage.inapp.model.enums.ActionType

/** An in-app widget's deep link (NAVIGATE): [navigationUrl] opens in the app that handles it. */
internal class NavigateAction(actionType: ActionType, @JvmField val navigationUrl: String) : Action2(actionType) {
    override fun toString(): String = "NavigateAction(navigationUrl=$navigationUrl) " + super.toString()
}
