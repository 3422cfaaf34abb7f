package inapp.nudge

/** The view holder of a video nudge; [tag] starts its log lines. */
class InAppViewHolder {
    @JvmField
    val tag = "InApp_11.2.0_InAppViewHolder"
}
