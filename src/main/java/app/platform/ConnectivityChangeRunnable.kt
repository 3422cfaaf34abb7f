package app.platform

import connectivity.ConnectivityPlugin

/** Runs on the main thread a network change that a NetworkStateCallback saw; kind 0 reports it to the connectivity plugin. */
class ConnectivityChangeRunnable(val callback: NetworkStateCallback, val available: Boolean, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) (callback.target as ConnectivityPlugin).sendStatus(available)
    }
}
