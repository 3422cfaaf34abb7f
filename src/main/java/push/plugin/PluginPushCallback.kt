/*
 * Turns push listener callbacks into PushEvent emissions for one account instance. Handler a wraps
 * a raw string payload into a non-default customAction map. Handler c converts the extras Bundle
 * to a map through bundleToMap and returns whether the redirection is self-handled.
 * isSelfHandledRedirection reads this app's InstanceHolder from InstanceCache, creating a default
 * one on first access. Both handlers log and swallow every Throwable.
 */
package push.plugin

import moe.welrolor.AccountMeta
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import caches.InstanceCache
import com.moe.pushlibrary.activities.MoEActivity
import com.moengage.pushbase.activities.PushTracker
import com.moengage.pushbase.model.action.NavigationAction
import com.moengage.pushbase.push.PushMessageListener
import holders.InstanceHolder
import loggers.defaultLogger
import models.PushConfig
import models.PushEvent
import org.json.JSONException
import org.json.JSONObject
import payloads.PushPayload
import state.AppState
import app.util3.AppUtils
import java.util.HashMap

/**
 * Intercepts push message events on the Android plugin.
 */
open class PluginPushCallback(@JvmField val sdkInstance: AccountMeta) :
    PushMessageListener() {

    @JvmField
    val tag = "PluginPushCallback"

    /**
     * Calls the superclass handler first, so if it throws, no event is emitted.
     */
    final override fun a(context: Context, payload: String) {
        try {
            super.a(context, payload)
            defaultLogger().log {
                "$tag onNotificationClick() : Will send callback."
            }
            val valueJson = JSONObject().apply {
                put("value", payload)
            }
            val clickedAction = JSONObject()
            clickedAction.put("type", "customAction")
            clickedAction.put("payload", valueJson)

            // This shadows the string parameter. valueJson is built above it, so it still holds
            // the raw string. From here on, payload names the event map.
            val payload = hashMapOf<String, Any>().apply {
                put("isDefaultAction", false)
                put("clickedAction", clickedAction)
            }

            AppUtils.emitEvent(sdkInstance, PushEvent(PushPayload(sdkInstance, payload)))
        } catch (e: Throwable) {
            defaultLogger().log(1, e) { "$tag onNotificationClick() : " }
        }
    }

    /**
     * The flag is written into extras before the conversion, so the emitted map also carries
     * selfHandledPushRedirection.
     */
    override fun c(extras: Bundle, pushTracker: PushTracker): Boolean {
        try {
            defaultLogger().log { "$tag onNavigationAction() : " }
            var isSelfHandledRedirection = false
            if (isSelfHandledRedirection(extras)) {
                extras.putBoolean("selfHandledPushRedirection", true)
                defaultLogger().log { "$tag onNavigationAction() : isSelfHandledPushRedirection" }
                isSelfHandledRedirection = true
            }
            AppUtils.emitEvent(sdkInstance, PushEvent(PushPayload(sdkInstance, extras.bundleToMap())))
            return isSelfHandledRedirection
        } catch (e: Throwable) {
            defaultLogger().log(1, e) { "$tag onNavigationActionV3() : " }
        }
        // This is reached only after an exception, so a failure reports the redirection as
        // self-handled.
        return true
    }

    fun isSelfHandledRedirection(payload: Bundle): Boolean {
        defaultLogger().log(3) { "$tag isSelfHandledRedirection() : $payload" }
        // The holder for this instance is created and cached on first access.
        val instanceId = sdkInstance.appId
        val holders = InstanceCache.holders
        // The lock is taken only on a miss. The second lookup inside it stops two threads from
        // each storing their own holder for the same appId.
        val holder = holders[instanceId] ?: synchronized(InstanceCache::class.java) {
            val cached = holders[instanceId] ?: InstanceHolder(PushConfig(false, 0))
            holders[instanceId] = cached
            cached
        }
        val isForegroundEnabled = holder.config.notificationClickFromForegroundEnabled

        // When the app is not active, or foreground clicks are disabled, the method returns false.
        if (AppState.isActive && isForegroundEnabled) {

            val action = payload.getParcelable<Parcelable>("moe_navAction") as? NavigationAction

            val isRichLandingType = action?.b == "richLanding"

            val isValidWebLink = payload.getString("gcm_activityName") ==
                    MoEActivity::class.java.name && !payload.getString("gcm_webUrl", null)
                .isNullOrBlank()

            // For example, with the app active and the flag on, an action whose b is richLanding
            // gives false. So does a MoEActivity target with a non-blank gcm_webUrl. Any other
            // navigation gives true.
            return !(isValidWebLink || isRichLandingType)
        }

        return false
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun Bundle.bundleToMap(): HashMap<String, Any> =
            hashMapOf<String, Any>().apply {
                // Each key is renamed through keyMapper when it has an entry and is kept as-is
                // otherwise.
                this@bundleToMap.keySet().forEach { key ->
                    if (key == "moe_navAction") {
                        // If no parcelable is stored under moe_navAction, the key is left out of
                        // the map.
                        val action = this@bundleToMap.getParcelable<Parcelable>(key) as NavigationAction?
                            ?: return@forEach
                        val pushKey = LogLevelSerializer.keyMapper[key] ?: key

                        val navigationJson = JSONObject().apply {
                            put("type", "navigation")
                            put("payload", JSONObject().apply {
                                put("type", action.b)
                                put("value", action.c)

                                // Extras entries that fail to convert are logged and skipped one
                                // by one. When d is null, kvPair is an empty object.
                                action.d?.let {
                                    val jsonObject = JSONObject()
                                    for (extrKey in it.keySet()) {
                                        try {
                                            jsonObject.put(extrKey, it[extrKey])
                                        } catch (t: Throwable) {
                                            defaultLogger().log(1, t) { "bundleToMap() : " }
                                        }
                                    }
                                    put("kvPair", jsonObject)
                                } ?: put("kvPair", JSONObject())
                            })
                        }
                        put(pushKey, navigationJson)
                    } else {
                        // Keys whose value is null are dropped, since the map holds only non-null
                        // values.
                        val value = this@bundleToMap.get(key) ?: return@forEach
                        val pushKey = LogLevelSerializer.keyMapper[key] ?: key
                        put(pushKey, value)
                    }
                }
            }

    }
}
