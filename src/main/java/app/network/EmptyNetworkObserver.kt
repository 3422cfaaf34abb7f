// coil's NetworkObserver is internal to coil; the app names it as the first commit does.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE")

package app.network

import coil.network.NetworkObserver

/**
 * The observer used where connectivity can't be watched: it reports nothing, and takes the device to
 * be online, as coil's own empty observer does. [kind] carries nothing.
 */
class EmptyNetworkObserver(@Suppress("UNUSED_PARAMETER") kind: Int) : NetworkObserver {
    override val isOnline: Boolean
        get() = true

    override fun shutdown() {}
}
