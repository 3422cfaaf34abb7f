package tracking

/** Log text: the orientation saved for an activity. */
class OrientationSavedLogMessage(private val source: Any?, private val activityName: String, private val orientation: Int) : () -> Any? {
    override fun invoke(): Any? =
        "InApp_11.2.0_ConfigurationChangeHandler saveLastOrientation() : $activityName, orientation: $orientation"
}
