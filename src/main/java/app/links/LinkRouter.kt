package app.links

/** Hands clicked links to the app through its [callbacks]. */
class LinkRouter {
    val callbacks = Callbacks()

    /** What the app set to hear of clicks; null hears none. */
    class Callbacks {
        var onLinkClicked: ((String) -> Unit)? = null
    }
}
