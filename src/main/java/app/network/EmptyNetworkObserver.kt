package app.network

import coil.network.NetworkObserver

/** The observer used where connectivity can't be watched: it reports nothing. [kind] carries nothing. */
class EmptyNetworkObserver(@Suppress("UNUSED_PARAMETER") kind: Int) : NetworkObserver
