package com.mixpanel.android.norlavo.network

/**
 * The session replay's view of the network: [a] internet reachable, [b] on WiFi, kept by a
 * NetworkStateCallback of type 3 over the ConnectivityManager [c].
 */
class d_2(@JvmField val c: Any?) {
    @JvmField
    var a = false

    @JvmField
    var b = false
}
