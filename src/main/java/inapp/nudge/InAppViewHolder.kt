package inapp.nudge

/** The view holder of a video nudge; [logTag] starts its log lines. */
class InAppViewHolder {
    val logTag = "InApp_11.2.0_InAppViewHolder"
}
