package banner

import connectionbanner.ConnectionBannerState

/**
 * The builder of a connection banner's rendering: its retry handler ([onEvent], also read as
 * [action]), its state, and the value its saved state restores ([extra]); [kind] names the
 * rendering it builds.
 */
class BannerBuilder(@JvmField val kind: Int) {
    var onEvent: () -> Unit = {}
    var action: () -> Unit
        get() = onEvent
        set(value) {
            onEvent = value
        }
    var state: ConnectionBannerState = ConnectionBannerState()
    var extra: Any? = null
}
