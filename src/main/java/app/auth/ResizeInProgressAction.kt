package app.auth

import app.nudge.MovableNudgeLayout

/**
 * A log message about a flag, built only when it is written; [kind] picks the text: 1 the push
 * permission's result, 2 whether the last shown notification is cancelled, 3 whether a
 * notification re-notifies, 13 whether an in-app widget holds focus, 15 a movable nudge's
 * resize-in-progress state.
 */
class ResizeInProgressAction(val source: Any?, val flag: Boolean, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "PushBase_PushListener onPushPermissionResult() : isGranted: $flag"
        2 -> "PushBase_NotificationHandler dismissLastShownCampaign() : will cancel last shown: $flag"
        3 -> "PushBase_NotificationHandler notifyUser() : re-notify: $flag"
        13 -> "InApp_11.2.0_WidgetViewBuilder onFocusChange() : hasFocus: $flag"
        15 -> {
            val nudge = source as MovableNudgeLayout
            "${nudge.logTag} setResizeInProgress(): campaignId=${nudge.campaignId}, resizeInProgress=$flag"
        }
        else -> "$source: $flag"
    }
}
