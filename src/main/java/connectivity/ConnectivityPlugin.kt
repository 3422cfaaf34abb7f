/*
 * Turns default-network callbacks into events on a Flutter event channel: attaching to the engine
 * fetches the connectivity service and registers the channel, each listen registers a new
 * NetworkStateCallback, and cancel or detach unregisters it and drops the sink.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import app.inapp.log2.ComponentHolder
import app.platform.NetworkStateCallback
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel

/**
 * The connectivity plugin: while the Dart side listens on [CHANNEL], each change of the default
 * network comes as the list of its transports ([ComponentHolder.transportTypes]), or ["none"] when
 * it is lost.
 */
class ConnectivityPlugin : FlutterPlugin, EventChannel.StreamHandler {
    /**
     * Set only on attach; a listen or status call before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var connectivityManager: ConnectivityManager
    private var channel: EventChannel? = null
    private var events: EventChannel.EventSink? = null
    private var callback: NetworkStateCallback? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        connectivityManager = binding.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        channel = EventChannel(binding.binaryMessenger, CHANNEL).also { it.setStreamHandler(this) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setStreamHandler(null)
        // Runs the cancel path, so a live callback is unregistered when the engine goes away.
        onCancel(null)
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        this.events = events
        callback = NetworkStateCallback(this, NetworkStateCallback.TYPE_NONE).also {
            connectivityManager.registerDefaultNetworkCallback(it)
        }
    }

    override fun onCancel(arguments: Any?) {
        callback?.let { connectivityManager.unregisterNetworkCallback(it) }
        callback = null
        events = null
    }

    fun sendStatus(available: Boolean) {
        // Capabilities are read only for an available network; a lost network passes null to
        // transportTypes.
        val capabilities = if (available) connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) else null
        // events is null after cancel, so a status that arrives late is dropped.
        events?.success(ComponentHolder.transportTypes(capabilities))
    }

    companion object {
        const val CHANNEL = "connectivity_status"
    }
}
