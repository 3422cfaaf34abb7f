package plugins

/** A plugin's session: the latest value it received, handed on to whoever asks after it came. */
class SessionPlugin {
    @Volatile
    var latestValue: Any? = null
}
