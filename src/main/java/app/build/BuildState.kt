package app.build

/** Facts about the app's build, found at start. */
object BuildState {
    /** Whether the app is a debuggable build; set when an instance is initialised. */
    @JvmStatic
    @Volatile
    var isDebugBuild = false
}
