package app.lifecycle

/** Told when what it listens to has been released. */
interface ReleaseListener {
    fun onReleased()
}
