package app.dispatch

import app.firestore.proto.SdkUtils
import app.sdk.Event
import app.sdk.SdkComponents
import app.user.AttributeController
import inapp.InAppManager
import java.util.Collections
import java.util.WeakHashMap
import model.DataPoint
import org.json.JSONObject
import tracing.SdkFailure

private val attributeControllers = Collections.synchronizedMap(WeakHashMap<InAppManager, Lazy<AttributeController>>())

/** The user attribute handler of the instance that this part was built with, made on first use. */
internal val InAppManager.quaternary: Lazy<AttributeController>
    get() = attributeControllers.getOrPut(this) { lazy { AttributeController(context, secondary as SdkComponents) } }

/** Stores [event] as a data point: its action and its attributes as JSON text. */
internal fun SdkUtils.Companion.insertDataPoint(
    context: android.content.Context,
    event: Event,
    sdkInstance: SdkComponents,
    onFailure: ((SdkFailure) -> Unit)?,
    onSuccess: (() -> Unit)?,
) {
    val details = JSONObject().put("EVENT_ACTION", event.name).put("EVENT_ATTRS", JSONObject(event.attributes).toString())
    insertDataPoint(context, DataPoint(event.time, details.toString()), sdkInstance, onFailure, onSuccess)
}
