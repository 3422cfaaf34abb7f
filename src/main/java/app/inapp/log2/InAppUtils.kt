/*
 * Helpers for in-app campaigns that keep per-device frequency-capping counts, turn campaigns into
 * display metadata, register campaigns on screen again and send in-app tracking events. Capping
 * data maps a device id to keys that are either "LH" or a ddMMyy day, each holding FrequencyStats.
 * updateFrequencyData adds to it locally, buildDeviceFrequencyPayload and hasPendingCappingData
 * turn it into a JSON payload and test it, and storeFrequencyData with mergeDeviceData writes a
 * server response back through the display manager's cache. syncUserActivityFrequency and
 * scheduleFrequencySyncWork share one WorkManager unique-work name per instance, so a delayed sync
 * can be enqueued and later cancelled in favour of an immediate one. getFrequencyStats reads the
 * same cache and sorts the counts by how many days old they are.
 */
package app.inapp.log2

import android.app.Activity
import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.android.billingclient.api.N_2
import com.moengage.core.model.RequestFailureReasonCode
import com.moengage.inapp.internal.model.enums.UserFrequencyCappingActivitySyncType
import com.moengage.inapp.internal.model.frequencycapping.FrequencyDataStatsType
import com.moengage.inapp.internal.model.frequencycapping.TimeUnit
import com.moengage.inapp.internal.work.UserActivityFrequencyDataSyncWork
import com.moengage.inapp.model.enums.InAppPosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.analytics.EventTracker
import app.sdk.SdkComponents as SdkInstance
import app.coreinstance.CoreInstanceRegistry
import app.device.DeviceStorage
import app.midavik.DeviceLevelFrequencyData
import app.midavik.FrequencyCapping
import app.midavik.FrequencyStats
import callback.CampaignCallbackHolder as CampaignData
import app.logging.Logger
import app.pending.ResultEmitter
import app.serialization.defaultJson
import app.inapp2.HtmlInAppConfigMeta
import app.inapp2.InAppConfigMeta
import app.inapp2.NudgeConfigMeta
import app.inapp2.PositionedHtmlInAppConfigMeta
import inapp.model.Campaign
import inapp.model.CampaignPayload
import inapp.model.HtmlCampaignPayload
import inapp.model.SelfHandledPayload
import inapp.state.InAppState
import platform.executor.Job
import moe.welrolor.FailureReason
import sessiondata.SessionTerminationData

internal val LOCK = Any()

/**
 * Formats the current day in the default locale as six digits: day, month, then two-digit year.
 * hasPendingCappingData uses it to pick today's entry, and getFrequencyStats parses stored keys
 * with the same pattern.
 */
internal fun getDateKey(): String {
    val df = SimpleDateFormat("ddMMyy", Locale.getDefault())
    return df.format(Date())
}

/**
 * Builds one FrequencyStats per FrequencyDataStatsType from the cached capping data. Each stored
 * day key is turned into a whole-day age, and ages 0 to 6 are used as an index into the enum's
 * declared order, so entries[0] receives the counts from today. "LH" goes to LAST_HOUR, and the
 * cached session stats become LAST_SESSION. The returned map has a value for every type, with
 * empty stats where nothing matched.
 */
internal fun getFrequencyStats(
    context: Context,
    sdkInstance: SdkInstance,
): Map<FrequencyDataStatsType, FrequencyStats> {
    val campaignCache = InAppInstanceRegistry.getDisplayManager(context, sdkInstance).campaignCache
    val allData = campaignCache.getDeviceLevelCappingData()
    // When no session stats are cached, an empty FrequencyStats is used rather than null.
    val sessionData = campaignCache.getSessionFrequencyCappingData() ?: FrequencyStats()

    // This early return fills every type except LAST_SESSION with empty stats. LAST_SESSION still
    // gets the cached session data on this path.
    if (allData == null || allData.deviceFrequency.isEmpty()) {
        Logger.print {
            "No device frequency data"
        }
        return FrequencyDataStatsType.entries.associateWith {
            if (it == FrequencyDataStatsType.LAST_SESSION) sessionData else FrequencyStats()
        }
    }

    val result = mutableMapOf<FrequencyDataStatsType, FrequencyStats>()
    val df = SimpleDateFormat("ddMMyy", Locale.getDefault())

    val todayDate = Date()
    // Flattens the maps of every device id in the cache, so counts stored under different device
    // ids for the same key are merged together.
    allData.deviceFrequency.values.flatMap { e -> e.entries }.forEach { (dateStr, stats) ->
        // "LH" holds the last-hour stats, every other key is a ddMMyy date
        if (dateStr == "LH") {
            result[FrequencyDataStatsType.LAST_HOUR] =
                (result[FrequencyDataStatsType.LAST_HOUR] ?: FrequencyStats()).merge(stats)
            return@forEach
        }

        // A key that does not parse as ddMMyy yields null and is skipped instead of failing the
        // whole call.
        val date = try {
            df.parse(dateStr)
        } catch (e: Throwable) {
            null
        }
        // Both calendars are cut to midnight so the difference below counts calendar days, not
        // elapsed hours.
        date?.let { parsedDate ->
            val calendarDate = Calendar.getInstance().apply {
                time = parsedDate
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val today = Calendar.getInstance().apply {
                time = todayDate
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // whole days between the stats date and today
            val diff = Math.round((today.timeInMillis - calendarDate.timeInMillis) / 86_400_000.0).toInt()
            // Rounding absorbs days that are 23 or 25 hours long around daylight-saving changes.
            // Example: a key from two days ago gives diff 2 and is merged into entries[2]. Keys
            // dated in the future (negative diff), or seven or more days old, are dropped.
            if (diff in 0..6) {
                FrequencyDataStatsType.entries.getOrNull(diff)?.let { statsType ->
                    result[statsType] = (result[statsType] ?: FrequencyStats()).merge(stats)
                }
            }
        }
    }
    // Set after the loop, so it replaces whatever a day index may have merged into LAST_SESSION.
    result[FrequencyDataStatsType.LAST_SESSION] = sessionData

    // Fills the gaps so callers can look up any type without a null check.
    FrequencyDataStatsType.entries.forEach { statsType ->
        if (!result.containsKey(statsType)) {
            result[statsType] = FrequencyStats()
        }
    }
    return result.toMap()
}

internal fun SdkInstance.getInAppRepository(): InAppState {
    return InAppInstanceRegistry.getCampaignState(this)
}

/**
 * For a specific position, returns the map's own list for it, or null when that position has no
 * entry. For ANY, returns a new list of all campaigns from every position, in the map's iteration
 * order. Example: TOP holding two campaigns and BOTTOM holding one gives three for ANY.
 */
internal fun filterNudgeCampaigns(
    inAppPosition: InAppPosition,
    nonIntrusiveNudgeCampaigns: MutableMap<InAppPosition, MutableList<Campaign>>,
): List<Campaign>? {
    return if (inAppPosition != InAppPosition.ANY) {
        nonIntrusiveNudgeCampaigns[inAppPosition]
    } else {
        nonIntrusiveNudgeCampaigns.filter { it.value.isNotEmpty() }.flatMap { it.value }
    }
}

/**
 * Only builds the Job; nothing runs until a caller submits it, and the job then calls
 * onSessionTerminate with the given data.
 */
internal fun createSessionTerminationTask(
    context: Context,
    sdkInstance: SdkInstance,
    data: SessionTerminationData,
) = Job("TEST_IN_APP_SESSION_TERMINATION_TASK", true) {
    onSessionTerminate(context, data, sdkInstance)
}

/**
 * Submits the work to the instance's task handler instead of running it on the caller's thread.
 * The campaign is registered again only when the activity's current orientation is among its
 * supported ones, or when it is a positioned HTML in-app at TOP or BOTTOM, which is kept whatever
 * the orientation.
 */
internal fun reRenderOnOrientationChange(activity: Activity, sdkInstance: SdkInstance, campaign: InAppConfigMeta) {
    sdkInstance.taskHandler.submit(
        Job("RE_RENDER_INAPP_ON_ORIENTATION_CHANGE", false) {
            val position = (campaign as? PositionedHtmlInAppConfigMeta)?.position
            if (campaign.supportedOrientations.contains(CurrentOrientation(activity).orientation) || position == InAppPosition.TOP || position == InAppPosition.BOTTOM) {
                // isRegistrationRequired and enforceInApp are both true, so the visible-in-app
                // check in generateAndShowInAppDialog never stops this path.
                generateAndShowInAppDialog(
                    activity,
                    sdkInstance,
                    campaign,
                    isRegistrationRequired = true,
                    enforceInApp = true,
                )
            }
        }
        )
}

/**
 * Shows [campaign] on [activity] again. No in-app view builder is in this build, so what is redone
 * is the campaign's registration as an in-app on the screen ([isRegistrationRequired]): a nudge or
 * positioned HTML in-app joins the activity's list, any other becomes the current campaign. While
 * another in-app is visible, only [enforceInApp] lets it through.
 */
internal fun generateAndShowInAppDialog(
    activity: Activity,
    sdkInstance: SdkInstance,
    campaign: InAppConfigMeta,
    isRegistrationRequired: Boolean,
    enforceInApp: Boolean,
) {
    sdkInstance.logger.print { "re-render ${campaign.campaignId}" }
    // && binds tighter than ||, so this returns when registration is not required, or when another
    // in-app is visible and enforceInApp is false. With enforceInApp true and registration
    // required, it always continues.
    if (!enforceInApp && InAppStateManager.isInAppVisible || !isRegistrationRequired) return
    if (campaign is NudgeConfigMeta || campaign is PositionedHtmlInAppConfigMeta) {
        // Lists are keyed by the activity's class name, so all instances of one activity class
        // share a list.
        val views = inapp.state.InAppViews.views.getOrPut(activity.javaClass.name) { ArrayList() }
        // The membership check uses equals, so rendering the same campaign again does not add it
        // twice.
        if (campaign !in views) views.add(campaign)
    } else {
        inapp.state.InAppViews.currentCampaign = campaign
    }
}

/**
 * Returns 0 when there is no capping data or the cap counts per session, otherwise the limit
 * unchanged. Example: limit 3 with a SESSION unit becomes 0, while with any other time unit it
 * stays 3.
 */
internal fun resolveCappingLimit(limit: Int, cappingData: FrequencyCapping?): Int {
    return if (cappingData == null || cappingData.timeUnit == TimeUnit.SESSION) {
        0
    } else limit
}

/**
 * Enqueues a one-off UserActivityFrequencyDataSyncWork that starts after at least five seconds and
 * only with a connected network, passing the instance id under "moe_app_id".
 * syncUserActivityFrequency builds the same unique-work name to find and cancel it, so both
 * strings must stay equal. With ExistingWorkPolicy.KEEP, a call while the work is still pending
 * leaves the existing request in place and drops the new one.
 */
internal fun scheduleFrequencySyncWork(context: Context, sdkInstance: SdkInstance) {
    val inputData = mapOf(
        "moe_app_id" to sdkInstance.instanceMeta.instanceId,
    )
    val tag = "${sdkInstance.instanceMeta.instanceId}_user_activity_fc_sync_work"
    val builder = OneTimeWorkRequest.Builder(UserActivityFrequencyDataSyncWork::class.java)
        .addTag(tag)
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .setInitialDelay(5, java.util.concurrent.TimeUnit.SECONDS)
        .setInputData(Data.Builder().putAll(inputData).build())

    WorkManager.getInstance(context).enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, builder.build())
}

/**
 * Looks only at the first device entry of a payload built by buildDeviceFrequencyPayload, and
 * within it only at "LH" and today's date key. Returns true when any counter there is a number
 * above zero. Non-numeric values count as 0, and an empty payload returns false.
 */
internal fun hasPendingCappingData(payload: JsonObject): Boolean {
    val dateKey = getDateKey()

    val datedData = payload.values.firstOrNull()?.jsonObject
        ?.filter { it.key == "LH" || it.key == dateKey }
        ?: return false

    return datedData.values.any { it.jsonObject.values.any { value -> (value.jsonPrimitive.intOrNull ?: 0) > 0 } }
}

/**
 * Writes frequency data from a server response into the cache. Nothing is stored when
 * "frequency_data" is missing or empty, when no device settings are cached, or when the cached
 * data is newer than currentTimeInMilli. Any exception, including a payload that does not decode
 * into the expected map of maps, is logged and swallowed.
 */
internal fun storeFrequencyData(
    context: Context,
    sdkInstance: SdkInstance,
    payload: JsonObject,
    currentTimeInMilli: Long,
) {
    try {
        val frequencyData = payload["frequency_data"]?.jsonObject
        if (frequencyData.isNullOrEmpty()) {
            return
        }

        val displayManager = InAppInstanceRegistry.getDisplayManager(context, sdkInstance)
        val campaignCache = displayManager.campaignCache

        val deviceSettings = campaignCache.getDeviceSettings()

        if (deviceSettings == null) {
            return
        }

        val existing = campaignCache.getDeviceLevelCappingData()

        sdkInstance.logger.print { "storing" }

        if (existing != null) {
            // Equal timestamps are not stale; a response is dropped only when the cached data is
            // strictly newer than it.
            if (existing.lastUpdateTime > currentTimeInMilli) {
                sdkInstance.logger.print { "stale data" }
                return
            }
        }

        // The payload must decode as device id to key to FrequencyStats; mergeDeviceData then
        // keeps this device's local entry over the server's.
        val mergedData = mergeDeviceData(
            context,
            sdkInstance,
            existing,
            defaultJson.decodeFromJsonElement(
                MapSerializer(String.serializer(), MapSerializer(String.serializer(), FrequencyStats.serializer())),
                frequencyData,
            ),
        )

        sdkInstance.logger.print { "merged" }

        // The stored record takes currentTimeInMilli as its update time, which the staleness check
        // above compares against on the next call.
        displayManager.storeDeviceFrequency(DeviceLevelFrequencyData(currentTimeInMilli, mergedData))
    } catch (e: Throwable) {
        sdkInstance.logger.print(1, e) { "store failed" }
    }
}

/**
 * Sends pending capping counts by one of two routes. SYNC_IMMEDIATELY only enqueues the delayed
 * work. SYNC_WITH_WORK and ON_LOGOUT act only when that work is still ENQUEUED: they cancel it and
 * sync the payload right away through the display manager. If the work is running, finished or
 * absent, nothing is sent here. Errors are logged, not thrown.
 */
internal fun syncUserActivityFrequency(context: Context, sdkInstance: SdkInstance, syncType: UserFrequencyCappingActivitySyncType) {
    try {
        sdkInstance.logger.print { "sync $syncType" }
        val displayManager = InAppInstanceRegistry.getDisplayManager(context, sdkInstance)
        val campaignCache = displayManager.campaignCache
        val deviceSettings = campaignCache.getDeviceSettings()
        if (deviceSettings == null) {
            sdkInstance.logger.print { "no settings" }
            return
        }
        val payload = buildDeviceFrequencyPayload(context, sdkInstance, campaignCache.getDeviceLevelCappingData())

        if (!hasPendingCappingData(payload)) {
            sdkInstance.logger.print { "nothing pending" }
            return
        }

        when (syncType) {
            UserFrequencyCappingActivitySyncType.SYNC_IMMEDIATELY -> scheduleFrequencySyncWork(context, sdkInstance)
            UserFrequencyCappingActivitySyncType.SYNC_WITH_WORK, UserFrequencyCappingActivitySyncType.ON_LOGOUT -> {
                val tag = "${sdkInstance.instanceMeta.instanceId}_user_activity_fc_sync_work"
                val workManager = WorkManager.getInstance(context)
                // get() blocks the calling thread until WorkManager returns the work infos, and
                // only the first work info for the name is checked.
                val isWorkScheduled = workManager.getWorkInfosForUniqueWork(tag).get()
                    .firstOrNull()?.state == WorkInfo.State.ENQUEUED

                if (isWorkScheduled) {
                    sdkInstance.logger.print { "cancelling existing" }
                    workManager.cancelUniqueWork(tag)
                    displayManager.syncPayload(context, payload)
                } else {
                    sdkInstance.logger.print { "not enqueued" }
                }
            }
        }
    } catch (e: Throwable) {
        sdkInstance.logger.print(1, e) { "sync failed" }
    }
}

/**
 * Returns a JSON object holding only this device's entry, shaped as device id to key to stats. It
 * returns an empty object when there is no cached data or no entry for this device. The device id
 * comes from the core repository's device storage, the same source mergeDeviceData uses.
 */
internal fun buildDeviceFrequencyPayload(
    context: Context,
    sdkInstance: SdkInstance,
    data: DeviceLevelFrequencyData?,
): JsonObject {
    if (data == null) {
        sdkInstance.logger.print { "no data" }
        return JsonObject(emptyMap())
    }

    val gaid = (CoreInstanceRegistry.getRepository(context, sdkInstance).localRepository.deviceStorage as DeviceStorage).getDeviceId()
    val deviceData = data.deviceFrequency[gaid]
    sdkInstance.logger.print { "building for $gaid" }

    if (deviceData == null) {
        sdkInstance.logger.print { "no device map" }
        return JsonObject(emptyMap())
    }

    // encodeDefaults is on, so stats fields still at their default values are written out rather
    // than left out of the payload.
    val result = JsonObject(
        mutableMapOf<String, JsonElement>().apply {
            put(
                gaid,
                Json { encodeDefaults = true }
                    .encodeToJsonElement(MapSerializer(String.serializer(), FrequencyStats.serializer()), deviceData) as JsonObject,
            )
        },
    )
    sdkInstance.logger.print { "built" }
    return result
}

/**
 * Branches are checked in order, so the first matching payload type decides the result. A
 * CampaignPayload with template type "NON_INTRUSIVE" becomes a NudgeConfigMeta carrying its
 * position, and any other CampaignPayload becomes a plain InAppConfigMeta. SelfHandledPayload and
 * HtmlCampaignPayload get their own kinds, and any other Campaign throws ClassCastException.
 */
internal fun Campaign.toInAppConfigMeta(sdkInstance: SdkInstance): InAppConfigMeta {
    val appId: String = sdkInstance.instanceMeta.instanceId
    when (this) {
        is CampaignPayload -> {
            return if (templateType == "NON_INTRUSIVE") {
                NudgeConfigMeta(
                    appId,
                    campaignId,
                    extractContainer(),
                    supportedOrientations,
                    position,
                    inAppType,
                    templateType,
                    campaignName,
                    campaignContext,
                    primaryContainer,
                )
            } else {
                InAppConfigMeta(
                    appId,
                    campaignId,
                    extractContainer(),
                    supportedOrientations,
                    inAppType,
                    templateType,
                    campaignName,
                    campaignContext,
                    primaryContainer,
                )
            }
        }

        is SelfHandledPayload -> return PositionedHtmlInAppConfigMeta(appId, position, this, containerId)
        is HtmlCampaignPayload -> return HtmlInAppConfigMeta(appId, this, extractContainer())
        else -> throw ClassCastException("Can't convert provided CampaignPayload to InAppConfigMeta")
    }
}

/**
 * One-to-one mapping. The when has no else branch, so adding a constant to
 * RequestFailureReasonCode makes this stop compiling until the new constant is mapped.
 */
internal fun RequestFailureReasonCode.mapFailureReason(): FailureReason {
    return when (this) {
        RequestFailureReasonCode.NETWORK -> FailureReason.NETWORK
        RequestFailureReasonCode.SERVER -> FailureReason.SERVER
        RequestFailureReasonCode.TIMEOUT -> FailureReason.TIMEOUT
        RequestFailureReasonCode.UNKNOWN_HOST -> FailureReason.UNKNOWN_HOST
        RequestFailureReasonCode.SSL -> FailureReason.SSL
        RequestFailureReasonCode.OTHER -> FailureReason.OTHER
    }
}

/**
 * Tracks MOE_IN_APP_AUTO_DISMISS for the campaign with the given source, under this instance's id.
 * Unlike the other tracking helpers, it returns nothing.
 */
internal fun trackAutoDismiss(context: Context, sdkInstance: SdkInstance, campaign: InAppConfigMeta, source: String) {
    EventTracker.trackEvent(
        context,
        "MOE_IN_APP_AUTO_DISMISS",
        N_2().apply {
            addCampaignAttributes(campaign.campaignId, campaign.campaignName, campaign.campaignContext)
            a(source, "source")
            a = false
        },
        sdkInstance.instanceMeta.instanceId
    )
}

internal fun trackCampaignClicked(
    context: Context,
    sdkInstance: SdkInstance,
    data: CampaignData,
    widgetId: Any?,
): ResultEmitter {
    return EventTracker.trackEvent(
        context,
        "MOE_IN_APP_CLICKED",
        N_2().apply {
            addCampaignAttributes(data.campaignId, data.campaignName, data.campaignContext)
            // A widget id is attached only when it is an Int above zero or a non-blank String; 0,
            // -1, a blank String or any other type is left out.
            if (widgetId != null && (widgetId is Int && widgetId > 0 || widgetId is String && widgetId.isNotBlank()))
                a(widgetId, "widget_id")
        },
        sdkInstance.instanceMeta.instanceId
    )
}

internal fun trackCampaignDismissed(
    context: Context,
    sdkInstance: SdkInstance,
    data: CampaignData,
    widgetId: Any?,
): ResultEmitter {
    return EventTracker.trackEvent(
        context,
        "MOE_IN_APP_DISMISSED",
        N_2().apply {
            addCampaignAttributes(data.campaignId, data.campaignName, data.campaignContext)
            // Same widget id rule as the click event.
            if (widgetId != null && (widgetId is Int && widgetId > 0 || widgetId is String && widgetId.isNotBlank()))
                a(widgetId, "widget_id")
        },
        sdkInstance.instanceMeta.instanceId
    )
}

/**
 * Tracks MOE_IN_APP_SHOWN with the campaign attributes and returns the tracker's result emitter.
 */
internal fun trackCampaignShown(context: Context, sdkInstance: SdkInstance, data: CampaignData): ResultEmitter {
    return EventTracker.trackEvent(
        context,
        "MOE_IN_APP_SHOWN",
        N_2().apply {
            addCampaignAttributes(data.campaignId, data.campaignName, data.campaignContext)
            a = false
        },
        sdkInstance.instanceMeta.instanceId
    )
}

/**
 * Adds capping counts for one device to the cached data and returns a new record stamped with now;
 * the input record's maps are copied, not changed. The counts are merged both into "LH" and into
 * the cappingId key. When anything throws, it logs and returns null.
 */
internal fun updateFrequencyData(
    sdkInstance: SdkInstance,
    capping: FrequencyStats,
    cappingData: DeviceLevelFrequencyData?,
    deviceId: String,
    cappingId: String,
    now: Long,
): DeviceLevelFrequencyData? {
    sdkInstance.logger.print { "updating $capping" }
    return try {
        if (cappingData != null) {
            val data = cappingData.deviceFrequency.toMutableMap()

            val gaidData = data[deviceId]?.toMutableMap() ?: mutableMapOf()
            // With no "LH" entry yet, capping itself becomes the value.
            val today = gaidData["LH"]?.let { it.merge(capping) } ?: capping
            gaidData["LH"] = today

            gaidData[cappingId] = gaidData[cappingId]?.merge(capping) ?: capping

            data[deviceId] = gaidData.toMap()

            DeviceLevelFrequencyData(now, data)
        } else {
            // With no cached data, the record starts with this device only, and both keys hold the
            // same capping value.
            DeviceLevelFrequencyData(now, mapOf(deviceId to mapOf("LH" to capping, cappingId to capping)))
        }.also { sdkInstance.logger.print { "updated" } }
    } catch (e: Throwable) {
        sdkInstance.logger.print(1, e) { "update failed" }
        null
    }
}

/**
 * Keeps the server's entries for all other device ids. When the cached data already has an entry
 * for this device, that local entry replaces the server's whole entry for it. Example: server
 * entries for A and B, a cache holding B, and this device being B give A from the server and B
 * from the cache.
 */
internal fun mergeDeviceData(
    context: Context,
    sdkInstance: SdkInstance,
    existing: DeviceLevelFrequencyData?,
    deviceDataFromPayload: Map<String, Map<String, FrequencyStats>>,
): Map<String, Map<String, FrequencyStats>> {
    sdkInstance.logger.print { "merging" }
    val gaid = (CoreInstanceRegistry.getRepository(context, sdkInstance).localRepository.deviceStorage as DeviceStorage).getDeviceId()

    if (existing != null) {
        val deviceData = existing.deviceFrequency[gaid]
        if (deviceData != null) {
            sdkInstance.logger.print { "merging existing for $gaid" }
            return deviceDataFromPayload.toMutableMap().apply { put(gaid, deviceData) }.toMap()
        }
    }

    return deviceDataFromPayload
}
