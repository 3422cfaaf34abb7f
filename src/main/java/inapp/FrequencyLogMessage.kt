package inapp

/** Logs a user's frequency data beside the capping settings it is checked against; [kind] says which step. */
class FrequencyLogMessage(val kind: Int, val frequency: Any?, val settings: Any?) : () -> Any {
    override fun invoke(): Any =
        "InApp_UserSessionChangeHandler updateFrequencyCapping() : user data: $frequency, capping: $settings"
}
