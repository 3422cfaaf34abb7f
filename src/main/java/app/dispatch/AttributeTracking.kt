package app.dispatch

import android.content.Context
import app.firestore.proto.SdkUtils
import app.pending.ResultEmitter
import app.sdk.Event
import app.sdk.SdkComponents
import app.sdk.UserAttribute
import app.sdk2.CrashReporterFactory
import app.storage.entity.AttributeEntity
import app.user.AttributeController
import app.user.UserAttributeTrackTask
import player.AttributeManager
import player.UserStore

/**
 * Tracks [attribute] for the instance of this attribute cache: it is kept in the cache and handed to
 * the user attribute handler (UserAttributeTrackTask), which stores it as a data point for the next
 * sync, keeps it as the user's value (the value it replaces goes with it) and reports it to [callback].
 */
internal fun AttributeManager.track(context: Context, attribute: UserAttribute, callback: ResultEmitter) {
    val sdkInstance = sdkInstance as SdkComponents
    val value = attribute.value
    val store = CrashReporterFactory.getRepository(context, sdkInstance).storage.local
    val stored = store.getUserAttribute(attribute.name)
    cache[attribute.name] = value
    val time = System.currentTimeMillis()
    val entity = AttributeEntity(attribute.name, value.toString(), time, SdkUtils.getDataType(value).toString(), attribute.level)
    val storedEntity = stored?.let { AttributeEntity(it.name, it.value, 0L, SdkUtils.getDataType(it.value).toString(), attribute.level) }
    val event = Event("EVENT_ACTION_USER_ATTRIBUTE", mapOf(attribute.name to value)).also { it.time = time }
    val isUniqueId = attribute.name == UserStore.UNIQUE_ID
    UserAttributeTrackTask(AttributeController(context, sdkInstance), context, event, entity, storedEntity, isUniqueId,
        stored?.value, attribute, callback).invoke()
}
