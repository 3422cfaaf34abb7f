/*
 * Turns Android network callbacks into updates on one of several targets, chosen by a type code
 * set at construction and held with an untyped target. Each callback switches on the type, casts
 * the target to the class that type expects and updates it. Callbacks a type does not handle fall
 * through to the base NetworkCallback methods. A type and target that do not match throw
 * ClassCastException only when a handled callback fires.
 */
package app.platform

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.b0_2
import androidx.work.s_2
import callbacks.ListCallback
import realtime.ConnectionManager
import sessionlog.ReplayLogger
import util.Threads
import zendesk.conversationkit.android.ConnectionStatus
import zendesk.conversationkit.android.internal.X_2

class NetworkStateCallback : ConnectivityManager.NetworkCallback {
    @JvmField
    val type: Int

    @JvmField
    val target: Any?

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Fixes the type to TYPE_CALLBACK, so the callback is reached only through the ListCallback
     * branches.
     */
    constructor(callback: ListCallback) {
        this.type = TYPE_CALLBACK
        this.target = callback
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    ) {
        // Only TYPE_CALLBACK reacts to capability changes. It passes a fixed message with the tag
        // to s_2.d().a, then invokes the callback with the value held in a_2.a.
        when (type) {
            TYPE_CALLBACK -> {
                val controller = s_2.d()
                val tag = androidx.work.impl.constraints.i_2.a
                controller.a(tag, "NetworkRequestConstraintController onCapabilitiesChanged callback")
                val state1 = androidx.work.impl.constraints.a_2.a
                val state2: Any? = target
                (state2 as ListCallback).invoke(state1)
            }

            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }

    override fun onLost(network: Network) {
        when (type) {
            // The receiver is posted to the main-thread handler, so it runs there rather than on
            // the thread the system calls back on.
            TYPE_NONE -> {
                Threads.mainHandler().post(ConnectivityChangeRunnable(this, false, 0))
            }

            TYPE_CALLBACK -> {
                s_2.d().a(androidx.work.impl.constraints.i_2.a, "NetworkRequestConstraintController onLost callback")
                val state = androidx.work.impl.constraints.b_2(7)
                val tracker: Any? = target
                (tracker as ListCallback).invoke(state)
            }

            TYPE_COMPOSE -> b0_2.c(
                target as b0_2, network, false
            )

            // Loss clears both flags without querying capabilities, so the logged line always
            // reads false, false.
            TYPE_COMPOSE_EXTERNAL -> {
                val payment = target as com.mixpanel.android.norlavo.network.d_2
                payment.a = false
                payment.b = false

                ReplayLogger.log("Internet Connected: false, Using WiFi: false")
            }

            TYPE_FEATURE_FLAGS -> {
                // Retries, re-reading status.value on each pass, until status.i with that value
                // and DISCONNECTED returns true. onAvailable does the same with CONNECTED.
                val status = (target as X_2).c
                do {
                    val current = status.value
                    current as ConnectionStatus?
                } while (!status.i(current, ConnectionStatus.DISCONNECTED))
            }

            else -> super.onLost(network)
        }
    }

    override fun onAvailable(network: Network) {
        when (type) {
            TYPE_NONE -> {
                Threads.mainHandler().post(ConnectivityChangeRunnable(this, true, 0))
            }

            TYPE_COMPOSE -> b0_2.c(
                target as b0_2, network, true
            )

            TYPE_COMPOSE_EXTERNAL -> {
                val payment = target as com.mixpanel.android.norlavo.network.d_2
                // getNetworkCapabilities returns null for a network it does not know. In that case
                // both flags fall back to false.
                val internetCheck =
                    (payment.c as ConnectivityManager).getNetworkCapabilities(network)

                payment.a =
                    (internetCheck?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        ?: false)
                // Worked case: a Wi-Fi network with internet capability logs "Internet Connected:
                // true, Using WiFi: true", while a cellular one logs true, false.
                val usingWifi =
                    (internetCheck?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false)
                payment.b = usingWifi
                ReplayLogger.messages
                ReplayLogger.log("Internet Connected: " + payment.a + ", Using WiFi: " + usingWifi)
            }

            // TYPE_CONVERSATIONS does not react to loss. It reconnects only when a network appears
            // or becomes unblocked.
            TYPE_CONVERSATIONS -> (target as ConnectionManager).reconnector.reconnect()
            TYPE_FEATURE_FLAGS -> {
                val status = (target as X_2).c
                do {
                    val current = status.value
                    current as ConnectionStatus?
                } while (!status.i(current, ConnectionStatus.CONNECTED))
            }

            else -> super.onAvailable(network)
        }
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        when (type) {
            // Reconnects only when blocked turns false. Becoming blocked stops at this check and
            // does not reach the base class.
            TYPE_CONVERSATIONS -> if (!blocked) (target as ConnectionManager).reconnector.reconnect()
            else -> super.onBlockedStatusChanged(network, blocked)
        }
    }

    companion object {
        /**
         * Type codes for the constructor. Any other value makes every callback defer to the base
         * class.
         */
        const val TYPE_COMPOSE: Int = 2
        const val TYPE_COMPOSE_EXTERNAL: Int = 3
        const val TYPE_CALLBACK: Int = 1
        const val TYPE_NONE: Int = 0
        const val TYPE_CONVERSATIONS: Int = 4
        const val TYPE_FEATURE_FLAGS: Int = 5
    }
}
