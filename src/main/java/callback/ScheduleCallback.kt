package callback

/** Hears whether an event was scheduled: null on success, else the failure. */
fun interface ScheduleCallback {
    fun onSchedule(error: Exception?)
}
