package app.core.tasks

/** A log text of the in-app state about whether a nudge position is taken on an activity. */
class PositionCheckMessage(private val position: Any?, private val isOccupied: Boolean, private val activityName: String) : () -> Any {
    override fun invoke(): Any =
        "InApp_11.2.0_InAppModuleManager isPositionOccupied() : position: $position, occupied: $isOccupied, activity: $activityName"
}
