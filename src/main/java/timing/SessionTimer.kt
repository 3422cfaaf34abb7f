package timing

/** Counts a session's time; its owner's state is a TimerState. */
class SessionTimer(val owner: Owner) {
    @Volatile
    var elapsedMs = 0L

    class Owner(val state: Any)
}
