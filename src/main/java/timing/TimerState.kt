package timing

/** Whether a session's timer ran out. */
class TimerState {
    @Volatile
    var timedOut = false
}
