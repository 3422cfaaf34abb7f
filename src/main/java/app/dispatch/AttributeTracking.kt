package app.dispatch

import android.content.Context
import app.pending.ResultEmitter
import app.sdk.UserAttribute
import player.AttributeManager

/** Keeps [attribute] as tracked in the instance's attribute cache and hands it to [callback]. */
internal fun AttributeManager.track(context: Context, attribute: UserAttribute, callback: ResultEmitter) {
    cache[attribute.name] = attribute.value
    callback.postSuccess(attribute)
}
