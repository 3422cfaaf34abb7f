package app.inapp.log2

/** A log text of the in-app state when a nudge takes a position on an activity. */
class PositionUpdateMessage(private val position: Any?, private val activityName: String, private val kind: Int) : () -> Any {
    override fun invoke(): Any = "InApp_11.2.0_InAppModuleManager occupyPosition() : position: $position, activity: $activityName"
}
