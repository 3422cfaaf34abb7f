package app.state

/** Base of the attribute values a tracking call reports back (StandardAttribute, IsoDateAttribute). */
abstract class AppState2 {
    companion object {
        /** Whether the app's process is in the foreground. */
        @JvmStatic
        val isAppInForeground: Boolean
            get() = state.AppState2.isForeground
    }
}
