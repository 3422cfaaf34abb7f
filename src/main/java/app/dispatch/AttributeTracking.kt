package app.dispatch

import android.content.Context
import app.pending.ResultEmitter
import app.sdk.SdkComponents
import app.sdk.UserAttribute
import app.sdk2.CoreInstanceProvider
import player.AttributeManager

/**
 * Keeps [attribute] as tracked in the instance's attribute cache, stores it for the instance's next
 * sync (a user attribute data point) and hands it to [callback].
 */
internal fun AttributeManager.track(context: Context, attribute: UserAttribute, callback: ResultEmitter) {
    cache[attribute.name] = attribute.value
    (sdkInstance as? SdkComponents)?.let {
        CoreInstanceProvider.getController(it).eventHandler.trackEvent(context, mapOf(attribute.name to attribute.value), {}, {})
    }
    callback.postSuccess(attribute)
}
