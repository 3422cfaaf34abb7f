package app.pushbase

import app.attribution.CampaignAttributes
import app.auth.ActionTask
import app.bundle.ExceptionMapper
import app.cache.CampaignCallbackHolder
import app.campaign4.UtmParams
import app.core.SdkStatus
import app.dispatch.DispatchTask
import app.inapp.log2.InAppInstanceRegistry
import app.inapp.log2.InAppLogMessage
import app.inapp.log2.InAppStateManager
import app.inapp.log2.PushToInAppLogMessage
import app.inapp.log2.PushToInAppShowLogMessage
import app.sdk.Event
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import app.sdk2.LogoutLogMessage
import app.sdk2.MultiTaskFunction
import app.session.SessionLogMessage
import app.startup.SyncHandler
import app.state.AppState2
import app.storage.StorageDao
import app.storage.entity.DataPointEntity
import app.support.SupportUtils
import app.tasks2.ClickHandler
import app.nortavan.model.NortaVanCampaignData
import app.threading.ThreadFactories
import app.types.ReportManager
import app.uri.MetadataDecoder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.android.billingclient.api.N_2
import com.moe.pushlibrary.activities.MoEActivity
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.pushbase.activities.PushTracker
import com.moengage.pushbase.model.action.NavigationAction
import io.flutter.plugins.firebase.core.d_2
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import logger.Logger2
import n0.U_2
import org.json.JSONObject
import platform.executor.Job
import moe.welrolor.EventSender
import app.analytics.SessionManager2

/**
 * Handles push notification click redirection, push-to-in-app test campaigns,
 * campaign attribute extraction and logout.
 */
internal class PushNavigationHandler(@JvmField val sdkInstance: SdkComponents) {
    /** The handler of the notification handler's click ([kind] tells its callers apart). */
    constructor(sdkInstance: SdkComponents, @Suppress("UNUSED_PARAMETER") kind: Int) : this(sdkInstance)

    /**
     * The "moe_inapp" JSON form is checked before the bare "moe_inapp_cid" form. Returns null when
     * neither key is present.
     */
    fun parseInAppCampaign(extras: Bundle): NortaVanCampaignData? {
        if (extras.containsKey("moe_inapp")) {
            Logger2.log(sdkInstance.getDataController(), 0, null, PushToInAppLogMessage(this, 2), 7)
            val inAppString = extras.getString("moe_inapp") ?: return null
            // Malformed JSON throws here and is not caught in this method. handlePushToInApp
            // catches it.
            val json = JSONObject(inAppString)
            val cid = json.getString("cid") ?: return null
            // Defaults when absent: not a test campaign, version "1", and a 5 second delay.
            // showNortaVan reads that delay as seconds.
            val isTestCampaign = json.optBoolean("isTest", false)
            val nortaVanVersion = json.optString("test_inapp_version", "1")
            val timeDelay = json.optLong("timeDelay", 5L)
            return NortaVanCampaignData(cid, isTestCampaign, timeDelay, nortaVanVersion)
        } else if (extras.containsKey("moe_inapp_cid")) {
            Logger2.log(sdkInstance.getDataController(), 0, null, PushToInAppLogMessage(this, 3), 7)
            val cid = extras.getString("moe_inapp_cid") ?: return null
            // The bare cid form is always treated as a version "1" test campaign, with the same 5
            // second default delay.
            return NortaVanCampaignData(cid, true, 5L, "1")
        }
        return null
    }

    /**
     * Extracts campaign attributes from a [Bundle].
     *
     * This method looks for specific UTM parameters in the provided [Bundle] and creates
     * a [CampaignAttributes] object from them. It also copies the values of the configured
     * payload keys.
     *
     * @param extrasBundle The [Bundle] containing the campaign attributes.
     * @return A [CampaignAttributes] object populated with the extracted data. Returns an
     * empty [CampaignAttributes] if the bundle has no key set.
     */
    fun extractAttributesFromBundle(extrasBundle: Bundle): CampaignAttributes {
        // With no key set, every field is null and the payload map is empty.
        val keys = extrasBundle.keySet() ?: return CampaignAttributes(
            source = null,
            medium = null,
            campaign = null,
            id = null,
            url = null,
            content = null,
            term = null,
            payload = emptyMap(),
        ) // Return default object if no keys
        // Each field takes the value of the first key in its UtmParams list that is present, so
        // list order sets priority.
        val source = firstBundleString(extrasBundle, keys, UtmParams.sourceKeys)
        val medium = firstBundleString(extrasBundle, keys, UtmParams.mediumKeys)
        val campaign = firstBundleString(extrasBundle, keys, UtmParams.campaignKeys)
        val id = firstBundleString(extrasBundle, keys, UtmParams.idKeys)
        val content = firstBundleString(extrasBundle, keys, UtmParams.contentKeys)
        val term = firstBundleString(extrasBundle, keys, UtmParams.termKeys)

        val payload = HashMap<String, String>()
        // Copies only the configured payload keys. Missing keys and non-string values are skipped,
        // so the map may be empty.
        sdkInstance.remoteConfig2.sessionConfig.sourceExtraKeys.forEach { pair: String ->
            extrasBundle.getString(pair)?.let {
                payload[pair] = it
            }
        }

        // url is always null for bundles. Only the Uri variant fills it.
        return CampaignAttributes(source, medium, campaign, id, null, content, term, payload)
    }

    /**
     * Extracts campaign attributes from a [Uri].
     */
    fun extractAttributesFromUri(uri: Uri): CampaignAttributes {
        // With no query parameter names, every field is null and the payload map is empty.
        val queryParamNames = uri.queryParameterNames ?: return CampaignAttributes(
            source = null,
            medium = null,
            campaign = null,
            id = null,
            url = null,
            content = null,
            term = null,
            payload = emptyMap(),
        )
        val source = firstQueryParameter(uri, UtmParams.sourceKeys, queryParamNames)
        val medium = firstQueryParameter(uri, UtmParams.mediumKeys, queryParamNames)
        val campaign = firstQueryParameter(uri, UtmParams.campaignKeys, queryParamNames)
        val id = firstQueryParameter(uri, UtmParams.idKeys, queryParamNames)
        // Keeps the whole uri string, including its query, as the url.
        val url = uri.toString()
        val content = firstQueryParameter(uri, UtmParams.contentKeys, queryParamNames)
        val term = firstQueryParameter(uri, UtmParams.termKeys, queryParamNames)

        val payload = HashMap<String, String>()
        // For a repeated parameter, getQueryParameter gives only the first value, decoded.
        sdkInstance.remoteConfig2.sessionConfig.sourceExtraKeys.forEach { pair: String ->
            uri.getQueryParameter(pair)?.let {
                payload[pair] = it
            }
        }

        return CampaignAttributes(source, medium, campaign, id, url, content, term, payload)
    }

    /**
     * Logs the user out: tracks the logout event, syncs reports, clears the stored SDK data,
     * starts a new session and notifies the registered logout listeners.
     *
     * @param context The Application Context.
     * @param isForcedLogout True if the logout was forced, false if it was requested by the user.
     */
    fun performLogout(context: Context, isForcedLogout: Boolean) {
        try {
            Logger2.print(sdkInstance.getDataController(), 0, null, null, LogoutLogMessage(this, 0), 7)
            if (!SdkStatus.isEnabled(sdkInstance)) {
                Logger2.print(sdkInstance.getDataController(), 2, null, null, LogoutLogMessage(this, 1), 6)
                return
            }

            // The logout event is stored before the sync is triggered and before any data is
            // cleared.
            sendLogoutEvent(context, isForcedLogout)

            // Trigger Sync
            SyncHandler.syncData(
                context,
                sdkInstance,
                if (isForcedLogout) {
                    ReportSyncTriggerPoint.FORCE_LOGOUT
                } else {
                    ReportSyncTriggerPoint.USER_LOGOUT
                },
                false,
            )

            // onLogoutStarted and onLogoutFinished bracket the clearing and reset steps.
            ReportManager.onLogoutStarted(sdkInstance, isForcedLogout)

            SessionManager2.getInstance(context, sdkInstance).clearSession()

            CrashReporterFactory.getRepository(context, sdkInstance).clearData()

            // Delete the cached directory if present
            val fileHolder = CampaignCallbackHolder(context, sdkInstance, 14)
            // A null or non-String path fails this cast. The catch below then skips every later
            // step.
            val directory = File(fileHolder.path as String)
            // Deletes only an existing directory, so a missing cache is not treated as an error.
            if (directory.exists() && directory.isDirectory) {
                CampaignCallbackHolder.deleteDirectory(directory)
            }

            SupportUtils.getSdkController(sdkInstance).clearSession()

            ReportManager.onLogoutFinished(sdkInstance, isForcedLogout)

            // A new session is created only after stored data is cleared and the controller is
            // reset.
            val sessionManager = SessionManager2.getInstance(context, sdkInstance)
            Logger2.print(
                sessionManager.sdkInstance.getDataController(),
                0,
                null,
                null,
                SessionLogMessage(sessionManager, 15),
                7,
            )
            sessionManager.createSession(sessionManager.appContext, null)

            CrashReporterFactory.getComponents(sdkInstance).handler.value.onLogout(context)

            val eventSender = EventSender(sdkInstance.instanceMeta)
            // Each registered logout listener is dispatched as its own task, and all of them share
            // one eventSender.
            CrashReporterFactory.getCache(sdkInstance).logoutListeners.forEach {
                ExceptionMapper.dispatch(
                    MultiTaskFunction(
                        it,
                        eventSender,
                        this,
                        0,
                    ),
                )
            }
            Logger2.print(sdkInstance.getDataController(), 0, null, null, LogoutLogMessage(this, 2), 7)
        } catch (e: Throwable) {
            // Any failure is logged and swallowed here. Steps after the failing one do not run.
            Logger2.print(sdkInstance.getDataController(), 1, e, null, LogoutLogMessage(this, 3), 4)
        }
    }

    /**
     * Failures are logged here and not rethrown, so performLogout carries on after a failed event
     * write.
     */
    fun sendLogoutEvent(context: Context, isForcedLogout: Boolean) {
        try {
            val properties = N_2()
            // Forced logouts add one extra attribute before the event is built.
            if (isForcedLogout) {
                properties.a("forced", "type")
            }
            properties.a = false
            val attributes = properties.b()
            val event = Event("MOE_LOGOUT", attributes)
            val repository = CrashReporterFactory.getRepository(context, sdkInstance)
            val time = event.timestamp
            val details = event.payload
            // The event is inserted directly into storage with the event's own timestamp and
            // payload.
            val dataPoint = DataPointEntity(-1L, time, details)
            (repository.storage.dao as StorageDao).insert(dataPoint)
        } catch (e: Throwable) {
            Logger2.print(sdkInstance.getDataController(), 1, e, null, LogoutLogMessage(this, 4), 4)
        }
    }

    /**
     * Opens the web URL from the notification extras with an ACTION_VIEW intent.
     *
     * @param extras The notification extras bundle containing the web URL.
     * @param activity The current activity context.
     */
    fun openWebUrl(extras: Bundle, activity: PushTracker) {
        // "moe_webUrl" wins and is used as sanitized. Otherwise "gcm_webUrl" gets the extras
        // appended as query parameters.
        val uri = if (extras.containsKey("moe_webUrl")) {
            Uri.parse(ExceptionMapper.sanitizeUrl(extras.getString("moe_webUrl")))
        } else {
            // If "gcm_webUrl" holds no string, Uri.parse receives null and throws.
            // handleDefaultAction then falls back to the launcher intent.
            Uri.parse(extras.getString("gcm_webUrl")).buildUpon()
                .also { MetadataDecoder.appendQueryParameters(it, extras) }
                .build()
        }

        // Removes these keys from the caller's bundle before it is attached, so neither the intent
        // nor the click tracking sees them.
        extras.remove("gcm_webNotification")
        extras.remove("gcm_notificationType")
        Logger2.print(sdkInstance.getDataController(), 0, null, null, DeeplinkLogMessage(this, uri, 0), 7)
        val intent = Intent("android.intent.action.VIEW", uri)
        intent.putExtras(extras)
        // The click is processed before the activity starts.
        ClickHandler(sdkInstance, 0).processClick(extras)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    /**
     * Handles the default action when a push notification is clicked.
     *
     * Determines the appropriate action based on notification type:
     * launcher activity launch, activity navigation or web URL processing.
     * Non-default actions are handled as navigation actions.
     *
     * @param extras The notification extras bundle.
     * @param activity The current activity context.
     */
    fun handleDefaultAction(extras: Bundle, activity: PushTracker) {
        Logger2.print(sdkInstance.getDataController(), 0, null, null, RedirectionLogMessage(this, 0), 7)
        // Read before the try so the catch block can fall back to it. It is null when the package
        // has no launcher activity.
        val defaultIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        try {
            // A missing flag counts as a default action.
            if (!extras.getBoolean("moe_isDefaultAction", true)) {
                handleNavigationAction(extras, activity)
                return
            }
            Logger2.print(sdkInstance.getDataController(), 0, null, null, RedirectionLogMessage(this, 3), 7)
            handlePushToInApp(activity.applicationContext, extras)
            val type = extras.getString("gcm_notificationType")
            // A missing or blank notification type opens the launcher activity.
            if (type == null || type.isBlank()) {
                activity.startActivity(defaultIntent)
                return
            }
            if ("gcm_webNotification" == type) {
                Logger2.print(sdkInstance.getDataController(), 0, null, null, RedirectionLogMessage(this, 4), 7)
                openWebUrl(extras, activity)
                return
            }
            val activityName = extras.getString("gcm_activityName", "")
            // A blank or missing activity name falls back to the launcher intent.
            val intent = if (activityName == null || activityName.isBlank()) {
                defaultIntent
            } else {
                // An unknown class name throws here, and the catch opens the launcher intent
                // instead.
                Intent(activity, Class.forName(activityName))
            }
            // With no launcher intent and no activity name, nothing is opened.
            intent?.let {
                // Tells the target whether the app was in the background at click time.
                extras.putBoolean("FROM_BACKGROUND", !AppState2.isAppInForeground)
                it.putExtras(extras)
                ClickHandler(sdkInstance, 0).processClick(extras)
                it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                openActivity(it, activity, activity, RedirectionLogMessage(this, 5))
            }
        } catch (e: Exception) {
            Logger2.print(sdkInstance.getDataController(), 1, e, null, RedirectionLogMessage(this, 6), 4)
            if (defaultIntent != null) {
                activity.startActivity(defaultIntent)
            }
        }
    }

    /**
     * Handles navigation actions based on the navAction parameters.
     * This method executes the action specified based on the type and value provided.
     *
     * @param extras Bundle containing the notification data.
     * @param activity The current activity context.
     */
    fun handleNavigationAction(extras: Bundle, activity: PushTracker) {
        try {
            val context = activity.applicationContext
            val navAction = extras.getParcelable<NavigationAction>("moe_navAction")
            val type = navAction?.b
            val actionExtras = navAction?.d
            val value = navAction?.c
            // Both type and value must be non-blank; otherwise nothing is opened.
            if (navAction == null || type == null || type.isBlank() ||
                value == null || value.isBlank()
            ) {
                Logger2.print(
                    sdkInstance.getDataController(),
                    0,
                    null,
                    null,
                    RedirectionLogMessage(this, 7),
                    7,
                )
                return
            }
            Logger2.print(sdkInstance.getDataController(), 0, null, null, ActionTask(16, this, navAction), 7)
            // For "screenName" the value is a class name. An unknown name throws, and the catch
            // below logs it.
            val intent: Intent? = when (type) {
                "screenName" -> Intent(context, Class.forName(value))
                "deepLink" -> {
                    // The deep link value is sanitized and the action extras are appended as query
                    // parameters. The same extras are also attached to the intent below.
                    val uri = Uri.parse(ExceptionMapper.sanitizeUrl(value)).buildUpon().apply {
                        actionExtras?.let { MetadataDecoder.appendQueryParameters(this, it) }
                    }.build()
                    Logger2.print(
                        sdkInstance.getDataController(),
                        0,
                        null,
                        null,
                        DeeplinkLogMessage(this, uri, 1),
                        7,
                    )
                    Intent("android.intent.action.VIEW", uri)
                }

                "richLanding" -> {
                    // A rich landing page opens only while the app is in the foreground. Otherwise
                    // the click is dropped.
                    if (ExceptionMapper.isApplicationInForeground(activity.applicationContext)) {
                        Intent(activity, MoEActivity::class.java).putExtra(
                            "gcm_webUrl",
                            value,
                        )
                    } else {
                        Logger2.print(
                            sdkInstance.getDataController(),
                            0,
                            null,
                            null,
                            RedirectionLogMessage(this, 8),
                            7,
                        )
                        null
                    }
                }

                else -> {
                    // Unknown action types open nothing.
                    Logger2.print(
                        sdkInstance.getDataController(),
                        0,
                        null,
                        null,
                        RedirectionLogMessage(this, 9),
                        7,
                    )
                    null
                }
            }
            if (intent == null) return
            // Action extras are attached for every action type, but only when non-empty.
            if (actionExtras != null && !actionExtras.isEmpty) {
                intent.putExtras(actionExtras)
            }
            // Here the stack is built from the application context, while handleDefaultAction
            // passes the activity.
            openActivity(intent, activity, context, RedirectionLogMessage(this, 1))
        } catch (e: Exception) {
            Logger2.print(sdkInstance.getDataController(), 1, e, null, RedirectionLogMessage(this, 2), 4)
        }
    }

    /**
     * Opens the specified activity.
     *
     * If the back stack option of the push config is enabled, the intent is started through a
     * task stack built from [stackContext]. Otherwise, the activity is started directly.
     *
     * @param intent The intent to use for opening the activity.
     * @param activity The current activity context.
     * @param stackContext The context the task stack is built with.
     * @param logMessage The message logged when the task stack is used.
     */
    private fun openActivity(
        intent: Intent,
        activity: PushTracker,
        stackContext: Context,
        logMessage: RedirectionLogMessage,
    ) {
        // The push navigation config decides between the task stack and a direct start.
        if (sdkInstance.initConfig.pushConfig.meta.isBuildingBackStackEnabled) {
            Logger2.print(sdkInstance.getDataController(), 0, null, null, logMessage, 7)
            U_2(stackContext).apply {
                // An explicit component is used first; otherwise it is resolved through the
                // package manager. When neither gives one, only the intent itself is added.
                val componentName = intent.component ?: intent.resolveActivity(b.packageManager)
                if (componentName != null) a(componentName) // Add the target activity if resolved successfully
                a.add(intent) // Add the intent for the target activity
                b()
            }
        } else {
            activity.startActivity(intent)
        }
    }

    fun showNortaVan(context: Context, nortaVanCampaignData: NortaVanCampaignData) {
        Logger2.log(
            sdkInstance.getDataController(),
            0,
            null,
            PushToInAppShowLogMessage(this, nortaVanCampaignData, 1),
            7,
        )
        val viewHandler = InAppInstanceRegistry.getViewHandler(sdkInstance)
        // Create a new executor when none exists or the previous one was shut down
        if (viewHandler.scheduledExecutor?.isShutdown != false) {
            // A single thread runs scheduled test campaigns one at a time, in schedule order.
            viewHandler.scheduledExecutor = Executors.newScheduledThreadPool(
                1,
                ThreadFactories.newThreadFactory("InApp-Test-Show", sdkInstance),
            )
        }
        // The delay is in seconds. For example, timeDelay 5 shows the campaign 5 seconds after
        // this call.
        viewHandler.scheduledExecutor?.schedule(
            d_2(context, this, nortaVanCampaignData, 20),
            nortaVanCampaignData.timeDelay,
            TimeUnit.SECONDS,
        )
    }

    /**
     * Handles push-to-in-app campaign data from notifications.
     *
     * Version "1" test campaigns are scheduled for display; version "2" campaigns start a test
     * in-app session task with the campaign attributes from the extras.
     *
     * @param context The application context.
     * @param extras The notification extras bundle containing campaign data.
     */
    fun handlePushToInApp(context: Context, extras: Bundle) {
        try {
            Logger2.log(sdkInstance.getDataController(), 0, null, PushToInAppLogMessage(this, 0), 7)
            ExceptionMapper.logBundle(sdkInstance.getDataController(), "InApp_11.2.0_PushToInAppHandler", extras)
            // Returns silently when the extras carry neither campaign key.
            val nortaVanCampaignData = parseInAppCampaign(extras) ?: return
            Logger2.log(
                sdkInstance.getDataController(),
                0,
                null,
                PushToInAppShowLogMessage(this, nortaVanCampaignData, 0),
                7,
            )
            // Reset before the version check, so it also happens for non-test version "1"
            // campaigns and unknown versions.
            InAppStateManager.setInAppVisible(false)
            // Non-test version "1" campaigns and unknown versions do nothing beyond the reset
            // above.
            when (nortaVanCampaignData.nortaVanVersion) {
                "1" -> {
                    if (nortaVanCampaignData.isTestCampaign) {
                        showNortaVan(context, nortaVanCampaignData)
                    }
                }

                "2" -> {
                    // Version "2" needs "moe_cid_attr". Without it the call logs and stops.
                    val cidAttr = extras.getString(
                        "moe_cid_attr",
                    ) ?: run {
                        Logger2.log(sdkInstance.getDataController(), 0, null, PushToInAppLogMessage(this, 1), 7)
                        return
                    }
                    val cidAttrJson = od.m.i(od.b_2.d.e(cidAttr))
                    // The session start runs on the SDK task executor, not on the caller's thread.
                    sdkInstance.taskExecutor.execute(
                        Job(
                            "TEST_IN_APP_SESSION_START_TASK",
                            true,
                            DispatchTask(
                                sdkInstance,
                                context,
                                nortaVanCampaignData,
                                cidAttrJson,
                                22,
                            ),
                        ),
                    )
                }

                else -> {
                }
            }
        } catch (e: Throwable) {
            // Every failure is logged here and swallowed, including JSON parse errors from
            // parseInAppCampaign.
            Logger2.log(sdkInstance.getDataController(), 1, e, InAppLogMessage(5), 4)
        }
    }

    companion object {
        /**
         * Returns the query parameter of the first key in [orderedKeys] that is present in [names].
         */
        @JvmStatic
        fun firstQueryParameter(uri: Uri, orderedKeys: List<*>, names: Set<String>): String? {
            // The first present key in orderedKeys wins. A matched key with no value returns null
            // without trying later keys. For example, with keys [a, b] both present, a's value is
            // returned.
            for (key in orderedKeys) {
                if (names.contains(key)) return uri.getQueryParameter(key as String)
            }
            return null
        }

        /**
         * Returns the bundle value of the first key in [orderedKeys] that is present in [names].
         */
        @JvmStatic
        fun firstBundleString(bundle: Bundle, names: Set<String>, orderedKeys: List<*>): String? {
            for (key in orderedKeys) {
                if (names.contains(key)) return bundle.getString(key as String)
            }
            return null
        }
    }
}
