package app.events

import android.content.Context
import app.pending.ResultEmitter
import app.sdk.SdkComponents
import com.android.billingclient.api.N_2
import com.moengage.analytics.internal.events.EventHandlerImpl
import java.util.concurrent.ConcurrentHashMap

/**
 * Tracks one event of an SDK instance through the instance's event handler (one an instance, so that
 * it counts the events since its last sync); the outcome goes to [emitter].
 */
class TrackEventTask(
    val sdkInstance: SdkComponents,
    val context: Context,
    val eventName: String,
    val properties: N_2?,
    val emitter: ResultEmitter,
) : Runnable {
    override fun run() {
        val handler = handlers.getOrPut(sdkInstance.instanceConfig.instanceId) { EventHandlerImpl(sdkInstance) }
        handler.trackEvent(context, eventName, properties ?: N_2(), emitter)
    }

    private companion object {
        val handlers = ConcurrentHashMap<String, EventHandlerImpl>()
    }
}
