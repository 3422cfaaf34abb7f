package rtsp

/** An RTSP media source: whether it can seek, and the refresh of its timeline that a change needs. */
class RtspSource(private val onSourceInfoRefreshed: () -> Unit) {
    @JvmField var seekable = true

    fun notifySourceInfoRefreshed() = onSourceInfoRefreshed()
}
