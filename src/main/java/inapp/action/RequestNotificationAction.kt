/*
 * An in-app action carrying a request count; its toString shows only the count, not the action
 * type.
 */
package inapp.action

import com.moengage.inapp.model.enums.ActionType

internal class RequestNotificationAction(
    action: ActionType,
    val requestCount: Int
) : Action2(action) {

    override fun toString(): String = "RequestNotificationAction(requestCount=$requestCount)"
}
