package app.inapp.log2

/** The process-wide handler of in-apps shown on the top activity; made once. */
class StaticInAppHandler {
    companion object {
        @JvmField
        @Volatile
        var instance: StaticInAppHandler? = null
    }
}
