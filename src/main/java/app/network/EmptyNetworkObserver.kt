package app.network

import coil.network.NetworkObserver

/**
 * The observer used where connectivity can't be watched: it reports nothing, and takes the device to
 * be online, as coil's own empty observer does. [kind] carries nothing.
 */
class EmptyNetworkObserver(@Suppress("UNUSED_PARAMETER") kind: Int) : NetworkObserver {
    override fun isOnline(): Boolean = true

    override fun shutdown() {}
}
