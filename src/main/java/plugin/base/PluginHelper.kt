package plugin.base

import account.AccountRegistry
import account.AccountListenerNotifier
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.bundle.ExceptionMapper
import app.dispatch2.Task2
import app.media.SdkFacade
import app.pool.ObjectPools
import app.push.util.PushUtils
import app.dispatch3.DispatchingLambda
import app.inapp.log.CampaignPathLogMessage
import app.inapp.log2.CampaignFetchCallback
import app.inapp.log2.InAppInstanceRegistry
import app.inapp.log2.trackCampaignClicked
import app.inapp.log2.trackCampaignDismissed
import app.inapp.log2.trackCampaignShown
import app.inapp.view.DispatchingThunk
import app.moengage.internal.SdkGuardMessageSupplier
import app.parser.PayloadParser
import app.pending.ResultEmitter
import app.plugin.PluginEventEmitter
import app.sdk.ConsentRequest
import app.sdk.IntegrationMeta
import app.sdk.SdkComponents
import app.sdk2.CoreInstanceProvider
import app.sdk2.CrashReporterFactory
import app.sdk2.DelegatingTask
import app.sdk2.InstanceRegistry
import app.tasks2.ClickHandler
import app.tasks2.InstanceCaches
import app.tasks2.PushHelperLog
import app.user2.UserApi
import caches.InstanceCache
import com.moengage.core.exceptions.SdkNotInitializedException
import com.moengage.core.model.AppStatus
import com.moengage.inapp.model.enums.InAppPosition
import com.moengage.plugin.base.internal.model.AttributeType
import com.moengage.plugin.base.internal.model.PermissionType
import com.moengage.pushbase.internal.activity.PermissionActivity
import com.moengage.plugin.base.internal.model.SelfHandledInAppCallbackType
import com.torvoto.app.ResultCallbackHandler
import credentials.UserCredentials
import holders.InstanceHolder
import inapp.campaign.InAppCampaign
import inapp.model.Campaign
import inapp.model.SelfHandledCampaignPayload
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.collections.immutable.implementations.immutableList.i_2
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import logger.Logger2
import logger.SdkLogger
import models.PushConfig
import moe.welrolor.AccountMeta
import org.json.JSONArray
import org.json.JSONObject
import platform.executor.Job
import plugin.logging.PluginLogging
import push.plugin.PluginPushCallback
import push.plugin.PushListener
import push.store.PushListenerHolder

/**
 * The plugin base's helper for the SDK instances that a plugin sets up. Each call takes the Dart
 * side's payload as JSON text: the instance under "accountMeta" ("appId") and the call's values
 * under "data"; it hands the call on to the SDK of that instance. Failures are logged, not thrown.
 */
object PluginHelper {
    /** The frameworks, with their versions, that each app id's SDK runs under. */
    private val integrations = ConcurrentHashMap<String, MutableSet<IntegrationMeta>>()

    private val logger get() = PluginLogging.logger()

    /** The push listener through which the notification permission's answer reaches the Dart side (app.lifecycle.TaskRunnable kind 0). */
    private val pushListener = object : PushListener {}

    /** The listener through which the end of a logout reaches the Dart side; an instance holds it once. */
    private val logoutListener = object : ModuleListener {}

    /** Notes that the SDK of [appId] runs under [integrationMeta]. */
    @JvmStatic
    fun addIntegrationMeta(integrationMeta: IntegrationMeta, appId: String) {
        Logger2.print(0, null, null, DispatchingLambda(9, integrationMeta, appId), 7)
        integrations.getOrPut(appId) { ConcurrentHashMap.newKeySet() }.add(integrationMeta)
    }

    /** The registered SDK instance of [appId]; as the SDK's calls do, a missing one throws. */
    private fun instance(appId: String): SdkComponents = InstanceRegistry.getInstance(appId) ?: run {
        val instanceInfo = " for Workspace ID: $appId"
        SdkLogger.log(message = SdkGuardMessageSupplier(instanceInfo, 14))
        throw SdkNotInitializedException("SDK not initialized$instanceInfo")
    }

    private fun appId(payload: JSONObject): String = i_2.X(payload).appId

    /**
     * The Dart side set the instance up: from now on its events reach the Dart side (the push
     * callback, the logout listener, the event emitter), and the account's waiting listeners hear it.
     */
    @JvmStatic
    fun initialise(context: Context, payload: String) {
        try {
            logger.log(message = PluginLogMessage(18))
            if (payload.isBlank()) return logger.log(message = PluginHelperLogMessage(7))
            val appId = appId(JSONObject(payload))
            val sdkInstance = instance(appId)
            val accountMeta = AccountMeta(appId)
            InstanceCache.holders.getOrPut(appId) { InstanceHolder(PushConfig(false, 0)) }
            PluginEventEmitter.register(appId)
            logger.log(message = PluginLogMessage(25))
            InstanceCaches.getController(sdkInstance).messageListener = PluginPushCallback(accountMeta)
            InAppInstanceRegistry.getCampaignState(sdkInstance).lifecycleListeners.add(app.inapp.log2.PluginInAppLifecycleListener(accountMeta))
            CrashReporterFactory.getCache(sdkInstance).logoutListeners.add(logoutListener)
            synchronized(PushListenerHolder.listeners) { if (pushListener !in PushListenerHolder.listeners) PushListenerHolder.listeners.add(pushListener) }
            val state = AccountRegistry.getState(appId)
            state.isInitialized = true
            for (listener in state.pendingListeners) {
                state.pendingListeners.remove(listener)
                AccountListenerNotifier.notify(listener)
            }
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginHelperLogMessage(8))
        }
    }

    /** Tracks the payload's user attribute ("attributeName", "type", the value) for its instance. */
    @JvmStatic
    fun setUserAttribute(context: Context, payload: String) {
        try {
            if (payload.isBlank()) return logger.log(message = PluginHelperLogMessage(1))
            val attribute = PayloadParser.parseAttribute(JSONObject(payload))
            if (attribute.type == AttributeType.TIMESTAMP) {
                UserApi.trackIsoDateAttribute(context, attribute.name, attribute.value as String, attribute.meta.appId)
            } else {
                UserApi.trackAttribute(context, attribute.name, attribute.value ?: return, attribute.meta.appId, null)
            }
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginHelperLogMessage(9))
        }
    }

    /** Sets the user's alias ("alias") for the payload's instance. */
    @JvmStatic
    fun setAlias(context: Context, payload: String) {
        try {
            logger.log(message = PluginPayloadLogMessage(payload, 5))
            if (payload.isBlank()) return logger.log(message = PluginHelperLogMessage(22))
            val json = JSONObject(payload)
            UserApi.setUserAlias(context, json.getJSONObject("data").getString("alias"), appId(json))
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginHelperLogMessage(23))
        }
    }

    /** Sets the user's identities (the "data" object, identity name to value) for the payload's instance. */
    @JvmStatic
    fun identifyUser(context: Context, payload: String) {
        try {
            if (payload.isBlank()) return logger.log(message = PluginHelperLogMessage(16))
            logger.log(message = CampaignPathLogMessage(2, Json.parseToJsonElement(payload).jsonObject))
            val json = JSONObject(payload)
            val data = json.getJSONObject("data")
            val identities = LinkedHashMap<String, Any>()
            for (key in data.keys()) identities[key] = data.get(key)
            UserApi.setUserIdentity(context, identities, appId(json))
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginHelperLogMessage(17))
        }
    }

    /** The user's identities of the payload's instance, as JSON text; null when there are none. */
    @JvmStatic
    fun getUserIdentities(context: Context, payload: String): String? {
        try {
            logger.log(message = CampaignPathLogMessage(1, Json.parseToJsonElement(payload).jsonObject))
            val sdkInstance = instance(appId(JSONObject(payload)))
            val identities = (CrashReporterFactory.getRepository(context, sdkInstance).repositories.identity as identity.IdentityStore)
                .getUserIdentifiers() ?: return null
            return JSONObject(identities).toString()
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginLogMessage(1))
            return null
        }
    }

    /** Tracks the app's install or update ("appStatus") for the payload's instance. */
    @JvmStatic
    fun setAppStatus(context: Context, payload: String) {
        try {
            logger.log(message = PluginPayloadLogMessage(payload, 4))
            if (payload.isBlank()) return logger.log(message = PluginHelperLogMessage(20))
            val json = JSONObject(payload)
            UserApi.updateAppStatus(context, AppStatus.valueOf(json.getJSONObject("data").getString("appStatus").uppercase()), appId(json))
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginHelperLogMessage(21))
        }
    }

    /** Logs the user of the payload's instance out; its logout listeners hear it once it is done. */
    @JvmStatic
    fun logout(context: Context, payload: String) {
        try {
            val sdkInstance = instance(appId(JSONObject(payload)))
            sdkInstance.taskHandler.execute(Job("LOGOUT_USER", false) { ClickHandler(sdkInstance).performLogout(context, false) })
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginLogMessage(7))
        }
    }

    /** Deletes the user of the payload's instance from the SDK backend; [result] gets the outcome as JSON text. */
    @JvmStatic
    fun deleteUser(context: Context, payload: String, result: MethodChannel.Result) {
        try {
            if (payload.isBlank()) {
                logger.log(message = PluginHelperLogMessage(0))
                return result.error("DELETE_USER_FAILED", "Payload is blank", null)
            }
            val sdkInstance = instance(appId(JSONObject(payload)))
            val task = app.task.TaskRunnable(CoreInstanceProvider.getController(sdkInstance), context, ResultCallbackHandler(1, result), 5)
            sdkInstance.taskHandler.execute(Job("DELETE_USER", false, task))
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginHelperLogMessage(2))
            result.error("DELETE_USER_FAILED", t.message, null)
        }
    }

    /** Shows a nudge at the payload's "position" (top, bottom, bottomLeft, bottomRight, any). */
    @JvmStatic
    fun showNudge(context: Context, payload: String) {
        try {
            logger.log(message = PluginPayloadLogMessage(payload, 9))
            if (payload.isBlank()) return logger.log(message = PluginLogMessage(3))
            val json = JSONObject(payload)
            val position = (InAppPositions.positionsByName as Map<*, *>)[json.getJSONObject("data").optString("position", "any")] as InAppPosition
            InAppInstanceRegistry.getController(instance(appId(json))).showNudge(context, position, ResultEmitter())
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginLogMessage(4))
        }
    }

    /** Hands the self-handled in-app campaigns of the payload's instance to [onResult], as JSON text. */
    @JvmStatic
    fun getSelfHandledInApps(context: Context, payload: String, onResult: (String?) -> Unit) {
        try {
            logger.log(message = PluginLogMessage(8))
            if (payload.isBlank()) {
                logger.log(message = PluginHelperLogMessage(12))
                return onResult(null)
            }
            val appId = appId(JSONObject(payload))
            val sdkInstance = instance(appId)
            val callback = CampaignFetchCallback { campaigns, error ->
                val data = JSONObject().put("campaigns", JSONArray(campaigns.map { selfHandledJson(sdkInstance, it as Campaign) }))
                if (error != null) data.put("error", error.message)
                onResult(JSONObject().put("accountMeta", JSONObject().put("appId", appId)).put("data", data).toString())
            }
            sdkInstance.taskHandler.execute(
                Job("INAPP_GET_SELF_HANDLED_CAMPAIGNS", true, io.flutter.plugins.firebase.core.TaskRunnable(context, sdkInstance, callback, 16)),
            )
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginHelperLogMessage(13))
            onResult(null)
        }
    }

    /** Hands the self-handled in-app campaign that the payload's instance can show now to [onResult], as JSON text. */
    @JvmStatic
    fun getSelfHandledInApp(context: Context, payload: String, onResult: (String?) -> Unit) {
        try {
            logger.log(message = PluginLogMessage(6))
            if (payload.isBlank()) {
                logger.log(message = PluginHelperLogMessage(5))
                return onResult(null)
            }
            val appId = appId(JSONObject(payload))
            val sdkInstance = instance(appId)
            InAppInstanceRegistry.getController(sdkInstance).showSelfHandled(context) { campaign ->
                val data = JSONObject().put("campaign", (campaign as Campaign?)?.let { selfHandledJson(sdkInstance, it) } ?: JSONObject.NULL)
                onResult(JSONObject().put("accountMeta", JSONObject().put("appId", appId)).put("data", data).toString())
            }
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginHelperLogMessage(6))
            onResult(null)
        }
    }

    /**
     * A self-handled campaign as the Dart side gets it, in the form its selfHandledCallback hands back:
     * id, name, context and the custom payload, dismiss interval and display rules of its synced meta.
     */
    @Suppress("UNCHECKED_CAST")
    private fun selfHandledJson(sdkInstance: SdkComponents, campaign: Campaign): JSONObject {
        val rules = (InAppInstanceRegistry.getCampaignState(sdkInstance).cachedCampaigns as List<InAppCampaign>)
            .firstOrNull { it.campaignMeta.campaignId == campaign.campaignId }?.campaignMeta?.displayControl?.rules
        val displayRules = JSONObject().put("screenName", rules?.screenName ?: "")
            .put("contexts", JSONArray(rules?.context.orEmpty())).put("screenNames", JSONArray(rules?.screenNames.orEmpty()))
        val selfHandled = JSONObject().put("payload", (campaign as? SelfHandledCampaignPayload)?.customPayload ?: "")
            .put("dismissInterval", campaign.autoDismissInterval).put("displayRules", displayRules)
        return JSONObject().put("campaignId", campaign.campaignId).put("campaignName", campaign.campaignName)
            .put("campaignContext", campaign.campaignContext.payload).put("selfHandled", selfHandled)
    }

    /** Shows an in-app campaign of the payload's instance on the current screen. */
    @JvmStatic
    fun showInApp(context: Context, payload: String) {
        try {
            logger.log(message = PluginLogMessage(15))
            if (payload.isBlank()) return logger.log(message = PluginHelperLogMessage(27))
            InAppInstanceRegistry.getController(instance(appId(JSONObject(payload)))).showInApp(context, ResultEmitter())
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginHelperLogMessage(28))
        }
    }

    /** Tracks that the app showed, or the user clicked or dismissed, the payload's self-handled campaign. */
    @JvmStatic
    fun selfHandledCallback(context: Context, payload: String) {
        try {
            logger.log(message = PluginPayloadLogMessage(payload, 2))
            if (payload.isBlank()) return logger.log(message = PluginHelperLogMessage(24))
            val campaign = PayloadParser.parseSelfHandledCallback(JSONObject(payload))
            logger.log(message = DispatchingThunk(16, campaign))
            val sdkInstance = instance(campaign.meta.appId)
            val holder = campaign.event.campaign
            val data = callback.CampaignCallbackHolder(holder.campaignId, holder.campaignName, holder.campaignContext)
            val widgetId = campaign.widgetId.takeIf { it != -1 }
            when (campaign.state) {
                SelfHandledInAppCallbackType.SHOWN -> trackCampaignShown(context, sdkInstance, data)
                SelfHandledInAppCallbackType.CLICKED -> trackCampaignClicked(context, sdkInstance, data, widgetId)
                SelfHandledInAppCallbackType.DISMISSED -> trackCampaignDismissed(context, sdkInstance, data, widgetId)
            }
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginLogMessage(2))
        }
    }

    /** Sets the in-app context of the payload's instance to its "contexts". */
    @JvmStatic
    fun setAppContext(context: Context, payload: String) {
        try {
            if (payload.isBlank()) return logger.log(message = PluginHelperLogMessage(10))
            val json = JSONObject(payload)
            val contexts = json.getJSONObject("data").getJSONArray("contexts")
            InAppInstanceRegistry.getController(instance(appId(json))).updateInAppContext((0 until contexts.length()).map { contexts.getString(it) }.toSet())
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginHelperLogMessage(11))
        }
    }

    /** Clears the in-app context of the payload's instance. */
    @JvmStatic
    fun resetAppContext(context: Context, payload: String) {
        try {
            logger.log(message = PluginPayloadLogMessage(payload, 3))
            if (payload.isBlank()) return logger.log(message = PluginHelperLogMessage(18))
            InAppInstanceRegistry.getController(instance(appId(JSONObject(payload)))).updateInAppContext(emptySet())
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginHelperLogMessage(19))
        }
    }

    /** Hands the payload's push ("payload", by its "service") to the push module of its instance. */
    @JvmStatic
    fun passPushPayload(context: Context, payload: String) {
        try {
            logger.log(message = PluginPayloadLogMessage(payload, 7))
            if (payload.isBlank()) return logger.log(message = PluginHelperLogMessage(29))
            val json = JSONObject(payload)
            val push = PayloadParser.parsePushPayload(json)
            val bundle = Bundle().apply { for ((key, value) in push.payload) putString(key, value) }
            val handler = InstanceCaches.getStorage(instance(appId(json)))
            ExceptionMapper.runInBackground { handler.showNotification(context, bundle) }
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginLogMessage(0))
        }
    }

    /** Adds the payload's "count" to how often the app asked the user for push permission. */
    @JvmStatic
    fun updatePushPermissionRequestCount(context: Context, payload: String) {
        try {
            logger.log(message = PluginPayloadLogMessage(payload, 6))
            if (payload.isBlank()) return logger.log(message = PluginHelperLogMessage(25))
            val json = JSONObject(payload)
            val count = json.getJSONObject("data").getInt("count")
            if (count < 0) return logger.log(message = PluginLogMessage(17))
            val holder = InstanceCache.holders.getOrPut(appId(json)) { InstanceHolder(PushConfig(false, 0)) }
            holder.config = PushConfig(holder.config.notificationClickFromForegroundEnabled, holder.config.pushPermissionRequestCount + count)
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginHelperLogMessage(26))
        }
    }

    /** Asks the user for the notification permission on the push module's permission screen, unless it is granted. */
    @JvmStatic
    fun requestPushPermission(context: Context) {
        try {
            logger.log(message = PluginLogMessage(5))
            val pushHelper = ObjectPools.sharedCache
            when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> SdkFacade.log(0, null, null, PushHelperLog(pushHelper, 15), 7)
                PushUtils.hasNotificationPermission(context) -> SdkFacade.log(0, null, null, PushHelperLog(pushHelper, 14), 7)
                else -> {
                    SdkFacade.log(0, null, null, PushHelperLog(pushHelper, 13), 7)
                    context.startActivity(Intent(context, PermissionActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginLogMessage(5))
        }
    }

    /** The answer ("isGranted") to a push permission ("type") that the app asked for itself, told to the push module. */
    @JvmStatic
    fun permissionResponse(context: Context, payload: String) {
        try {
            logger.log(message = PluginPayloadLogMessage(payload, 10))
            if (payload.isBlank()) return logger.log(message = PluginLogMessage(16))
            val data = JSONObject(payload).getJSONObject("data")
            if (PermissionType.valueOf(data.getString("type").uppercase()) != PermissionType.PUSH) return
            if (data.getBoolean("isGranted")) com.bumptech.glide.c_2.Q(context, null, null) else com.bumptech.glide.c_2.P(context, null, null)
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginLogMessage(20))
        }
    }

    /** Hands the user's JWT ("data": authenticationType, token, userIdentifier) to the SDK of the payload's instance. */
    @JvmStatic
    fun passAuthenticationDetails(context: Context, payload: String) {
        try {
            logger.log(message = PluginPayloadLogMessage(payload, 0))
            if (payload.isBlank()) return logger.log(message = PluginHelperLogMessage(14))
            val json = JSONObject(payload)
            val authentication = PayloadParser.parseUserAuthetication(json)
            Task2(11, instance(appId(json)), UserCredentials(authentication.userIdentifier, authentication.token)).run()
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginHelperLogMessage(15))
        }
    }

    /** Enables or disables ("isSdkEnabled") the SDK of the payload's instance, on the instance's executor. */
    @JvmStatic
    fun storeFeatureStatus(context: Context, payload: String) {
        try {
            if (payload.isBlank()) return logger.log(message = PluginHelperLogMessage(3))
            val json = JSONObject(payload)
            val enabled = json.getJSONObject("data").getBoolean("isSdkEnabled")
            val sdkInstance = instance(appId(json))
            sdkInstance.taskHandler.submit(DelegatingTask(ClickHandler(sdkInstance), context, ConsentRequest(enabled), null, 0))
        } catch (t: Throwable) {
            logger.log(1, t, message = PluginHelperLogMessage(4))
        }
    }
}
