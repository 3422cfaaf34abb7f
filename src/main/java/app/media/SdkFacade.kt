/*
 * Gathers device-facing helpers and campaign logic behind one class. Many of the interface methods
 * pass straight through to Android APIs (codec list, bitmap creation and recycling) or return
 * fixed answers. The larger methods do four jobs: numeric attribute filters over arrays; on a
 * session sync, rewriting frequency-capping data and then telling in-app components the session
 * changed; loading remote configuration from the in-memory cache, then preferences, then the
 * default; and syncing the "uid" user attribute before a remote-config-synced event goes out. The
 * companion also holds a logger that writes to adapters under a lock, a buffer pool sizer and
 * span-aware text deletion around the cursor.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import bitmap.BitmapRecycler
import cache.CacheEntry
import cache.MemoryStore
import app.campaign3.CampaignStorage
import clock.FixedClock
import codec.CodecListProvider
import coil.memory.MemoryCache
import com.moengage.condition.evaluator.internal.model.ArrayFilterType
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.core.internal.model.initialisation.OperationBlocker
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState
import comparison.NumericComparison
import app.common.ComposeHelpers
import app.common.createSdkConfig
import condition.evaluator.ConditionLogger
import config.ConfigMap
import app.sdk2.CrashReporterFactory
import coroutine.ContextHook
import coroutine.ResumeHandle
import app.lambdas.ThunkInvoker
import app.dispatch3.DispatchingLambda
import display.BundleConvertible
import evaluator.ConditionLog
import evaluator.FilterEvaluator
import extractor.MemorySizeConfig
import extractor.SeekTable
import app.tasks2.ComponentFactory
import app.condition.filter.AttributeFilter
import app.midavik.DeviceLevelFrequencyData
import app.midavik.FrequencyStats
import app.holder.TaggedHolder
import app.user.IdentifierSnapshotLog
import app.user.UserIdentityManager
import app.user.getUserData
import app.user.storeIdentities
import app.user.UserIdentityMessages
import app.inapp.log2.CampaignUtils
import inapp.FrequencyLogMessage
import app.inapp.log2.InAppInstanceRegistry
import app.inapp.log2.onEvent
import app.inapp.log2.onEvent
import inapp.InAppUtils
import input.BatchEditConnection
import java.io.InputStream
import json.JsonConfigurer
import json.JsonElement
import json.JsonElementUtils
import kotlin.NoWhenBranchMatchedException
import app.lifecycle.LifecycleNotifier
import kotlinx.collections.immutable.implementations.immutableList.i_2
import lang.UnitValue
import loader.Loader
import loader.HttpUrlModel
import loader.LoaderFactory
import loader.ModelLoaderAdapter
import loader.LoaderRegistry
import loader.Registry
import logger.Logger2
import memory.ByteStore
import messages.ConstantLogMessage
import messages.FilterLogMessage
import notifier.LifecycleEvent
import okhttp3.MediaType.Companion.toMediaType
import org.json.JSONObject
import app.config2.ConfigResponse
import app.config2.ConfigResponseSerializer
import pool.BufferPool
import prefs.PreferenceStore
import provider.ValueProvider
import app.registry.LogAdapter
import app.registry.SetHolder
import sdk.config.DefaultSdkConfig
import sdk.config.RemoteConfigLogMessage
import remoteconfig.RemoteConfigParsedLog
import sdk.config.RemoteConfig
import app.sdk.SdkComponents
import seek.StreamSeeker
import session.DispatchLogMessage
import dispatch.DispatchedAction
import session.SessionLifecycleLog
import setup.ListBuilderFactory
import app.module.LazyInitializer
import app.util2.SdkUtils
import supplier.LogMessageSupplier
import app.models.serializers.ValueSupplier
import app.userstate.SessionEvent
import text.DeletableSpan
import app.nortavan.model.NortaVanEventTrackingData
import player.UserStore
import app.util3.AppUtils
import zendesk.conversationkit.android.D_2
import zendesk.conversationkit.android.internal.S
import zendesk.conversationkit.android.internal.T_2
import zendesk.messaging.android.internal.rest.b_2

class SdkFacade(val apiLevel: Int) :
    CodecListProvider,
    StreamSeeker,
    ContextHook,
    MemoryStore,
    FilterEvaluator,
    BundleConvertible,
    BitmapRecycler,
    LoaderFactory,
    T_2,
    ValueProvider {
    /**
     * The rest client argument is ignored, and apiLevel is always set to 26 on this path.
     */
    constructor(restClient: b_2) : this(26)

    private fun clearState(value: Int) {
    }

    private fun reset(value: Int) {
    }

    /**
     * Delegates to the static codec list, so index must be in 0 until getCodecCount().
     */
    override fun getCodecInfo(index: Int): MediaCodecInfo = MediaCodecList.getCodecInfoAt(index)

    override fun createBitmap(
        width: Int,
        height: Int,
        config: Bitmap.Config,
    ): Bitmap = Bitmap.createBitmap(width, height, config)

    override fun trim(level: Int) {
        when (apiLevel) {
            else -> {
            }
        }
    }

    /**
     * True only for the exact pair "secure-playback" and "video/avc", and capabilities is never
     * consulted. For example, ("secure-playback", "video/hevc") gives false.
     */
    override fun isSecurePlaybackSupported(
        name: String,
        mime: String,
        capabilities: MediaCodecInfo.CodecCapabilities,
    ): Boolean = "secure-playback" == name && "video/avc" == mime

    override fun isFormatSupported(
        name: String,
        capabilities: MediaCodecInfo.CodecCapabilities,
    ): Boolean = false

    override fun getCodecCount(): Int = MediaCodecList.getCodecCount()

    override fun createClock(): SeekTable = FixedClock(Long.MIN_VALUE + 1L)

    /**
     * The JSON produced by the first call is wrapped as a request body with media type
     * application/json, so callers receive a ready body typed as Any.
     */
    override fun get(): Any {
        val json = i_2.G(ListBuilderFactory(20))
        return AppUtils.wrapRequestBody(json, "application/json".toMediaType())
    }

    override fun setTimeout(timeout: Long) {
    }

    override fun isLowRamDevice(): Boolean = false

    /**
     * After recycle the bitmap's pixels are released, so callers must not draw or read it again.
     */
    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun getMemoryCacheEntry(key: MemoryCache.Key): CacheEntry? = null

    override fun onLowMemory() {
    }

    /**
     * Each element of attributeValue is turned into a Double and tested against the filter. The
     * test is chosen by the operator's ordinal: 0 is equality, 1 is less-than, 2 is greater-than,
     * 3 is a range check and 4 is membership in a list. ANY_OF returns true on the first element
     * that matches. ALL_OF returns false on the first element that does not match.
     */
    override fun matchesCampaignFilter(
        campaignAttributeFilter: AttributeFilter,
        attributeValue: JsonElement,
    ): Boolean {
        // value1 is read only by the range branch, where it is the upper bound.
        val upperBoundValue = campaignAttributeFilter.value1
        val operator = campaignAttributeFilter.operator
        ConditionLogger.logVerbose(FilterLogMessage(22, this, attributeValue))
        val filterValue = campaignAttributeFilter.value
        // With no filter value, no elements are compared. The answer depends only on whether the
        // operator is EXISTS.
        if (filterValue == null) {
            ConditionLogger.logVerbose(ConditionLog(this, 0))
            return operator == SupportedOperator.EXISTS
        }
        val comparisons =
            JsonElementUtils.asArray(attributeValue).map {
                NumericComparison(JsonElementUtils.toDouble(JsonElementUtils.asPrimitive(it)))
            }
        // An empty array fails every operator, including ALL_OF, which would otherwise pass
        // trivially because the loop finds nothing that fails.
        if (comparisons.isEmpty()) {
            ConditionLogger.logVerbose(ConditionLog(this, 1))
            return false
        }
        // A negated filter always uses ANY_OF, whatever arrayFilterType says. Negate is read
        // nowhere else in this method. A missing arrayFilterType also falls back to ANY_OF.
        val filterType =
            if (campaignAttributeFilter.negate) {
                ArrayFilterType.ANY_OF
            } else {
                campaignAttributeFilter.arrayFilterType ?: ArrayFilterType.ANY_OF
            }
        // Branches are chosen by ordinal, not by enum constant. Reordering SupportedOperator's
        // constants would silently change which comparison runs.
        when (operator.ordinal) {
            // The equality is exact on doubles. With values [3, 5] and expected 5, ANY_OF returns
            // true at 5, while ALL_OF returns false at 3.
            0 -> {
                val expected = JsonElementUtils.toDouble(JsonElementUtils.asPrimitive(filterValue))
                for (comparison in comparisons) {
                    when (filterType) {
                        ArrayFilterType.ANY_OF -> {
                            if (comparison.value == expected) return true
                        }

                        ArrayFilterType.ALL_OF -> {
                            if (comparison.value != expected) return false
                        }

                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
                // The loop ends without an early return only when ANY_OF found no match (result
                // false) or ALL_OF found no mismatch (result true).
                return filterType == ArrayFilterType.ALL_OF
            }

            // Strict less-than. With values [2, 4] and expected 3, ANY_OF is true at 2, while
            // ALL_OF passes 2 and then fails at 4.
            1 -> {
                val expected = JsonElementUtils.toDouble(JsonElementUtils.asPrimitive(filterValue))
                for (comparison in comparisons) {
                    when (filterType) {
                        ArrayFilterType.ANY_OF -> {
                            if (comparison.value < expected) return true
                        }

                        ArrayFilterType.ALL_OF -> {
                            // Written as a negated less-than, so a NaN element fails ALL_OF,
                            // because every comparison with NaN is false.
                            if (!(comparison.value < expected)) return false
                        }

                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
                return filterType == ArrayFilterType.ALL_OF
            }

            // Strict greater-than, mirroring the branch above. With values [2, 4] and expected 3,
            // ANY_OF is true at 4, while ALL_OF fails at 2.
            2 -> {
                val expected = JsonElementUtils.toDouble(JsonElementUtils.asPrimitive(filterValue))
                for (comparison in comparisons) {
                    when (filterType) {
                        ArrayFilterType.ANY_OF -> {
                            if (comparison.value > expected) return true
                        }

                        ArrayFilterType.ALL_OF -> {
                            if (!(comparison.value > expected)) return false
                        }

                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
                return filterType == ArrayFilterType.ALL_OF
            }

            // Range check. Whether each bound is inclusive is decided by
            // NumericComparison.matches, which receives the lower bound and then the upper bound.
            3 -> {
                // A range with no upper bound fails before any element is compared.
                if (upperBoundValue == null) {
                    ConditionLogger.logVerbose(ConditionLog(this, 2))
                    return false
                }
                val lowerBound = JsonElementUtils.toDouble(JsonElementUtils.asPrimitive(filterValue))
                val upperBound = JsonElementUtils.toDouble(JsonElementUtils.asPrimitive(upperBoundValue))
                for (comparison in comparisons) {
                    when (filterType) {
                        ArrayFilterType.ANY_OF -> {
                            if (comparison.matches(lowerBound, upperBound)) return true
                        }

                        ArrayFilterType.ALL_OF -> {
                            if (!comparison.matches(lowerBound, upperBound)) return false
                        }

                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
                return filterType == ArrayFilterType.ALL_OF
            }

            // Here filterValue must itself be an array, and each entry is converted to a Double.
            4 -> {
                val allowedValues =
                    JsonElementUtils.asArray(filterValue).map {
                        JsonElementUtils.toDouble(JsonElementUtils.asPrimitive(it))
                    }
                for (comparison in comparisons) {
                    // Membership uses List.contains. With allowed [1, 2] and values [2, 3], ANY_OF
                    // returns true at 2, while ALL_OF returns false at 3.
                    val contains = allowedValues.contains(comparison.value)
                    if (contains) {
                        if (filterType == ArrayFilterType.ANY_OF) {
                            return true
                        }
                    } else {
                        if (filterType == ArrayFilterType.ALL_OF) {
                            return false
                        }
                    }
                }
                return filterType == ArrayFilterType.ALL_OF
            }

            else -> {
                // Any ordinal above 4 is logged and gives false, even when a filter value is
                // present.
                ConditionLogger.logVerbose(ConditionLog(this, 3))
                return false
            }
        }
    }

    override fun putMemoryCacheEntry(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        map: Map<*, *>?,
        size: Int,
    ) {
    }

    /**
     * Same as createBitmap: each call makes a new bitmap, with no reuse.
     */
    override fun allocateBitmap(
        width: Int,
        height: Int,
        config: Bitmap.Config,
    ): Bitmap = Bitmap.createBitmap(width, height, config)

    override fun getMaxSize(input: MemorySizeConfig): Long = -1L

    override fun q(
        request: S,
        continuation: ResumeHandle,
    ): Any = D_2(UnitValue.INSTANCE)

    /**
     * The registry must be the Registry implementation, or the cast throws ClassCastException. It
     * is asked for a loader from HttpUrlModel to InputStream, which is then wrapped in the
     * adapter.
     */
    override fun build(registry: LoaderRegistry): Loader =
        ModelLoaderAdapter((registry as Registry).build(HttpUrlModel::class.java, InputStream::class.java), 1)

    /**
     * The bundle holds just one entry, the display-mode id key, set to 0. Readers look it up by
     * this exact key string.
     */
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("androidx.browser.trusted.displaymode.KEY_ID", 0)
        return bundle
    }

    /**
     * Frequency-capping data is rewritten and stored before onSessionChanged asks the view handler
     * to show campaigns. Both calls share one try block, so an exception in updateFrequencyCapping
     * skips the session-change handling entirely and is only logged.
     */
    fun handleSyncData(
        context: Context,
        sdkInstance: SdkComponents,
        data: SessionEvent,
    ) {
        try {
            Logger2.log(sdkInstance.getDataController(), 0, null, DispatchedAction(0, this, data), 7)
            Logger2.log(sdkInstance.getDataController(), 0, null, DispatchLogMessage(this, 0), 7)
            updateFrequencyCapping(context, sdkInstance)
            onSessionChanged(context, sdkInstance)
        } catch (e: Throwable) {
            Logger2.log(sdkInstance.getDataController(), 1, e, DispatchLogMessage(this, 1), 4)
        }
    }

    /**
     * Marks the view handler to skip session sync, and builds a session-changed event from the
     * current campaign state. The event reaches the activity state only when campaign metadata
     * exists. After that the view handler is asked to show for the session change. Any Throwable
     * is logged and swallowed.
     */
    fun onSessionChanged(
        context: Context,
        sdkInstance: SdkComponents,
    ) {
        try {
            val viewHandler = InAppInstanceRegistry.getViewHandler(sdkInstance)
            Logger2.log(sdkInstance.getDataController(), 0, null, SessionLifecycleLog(this, viewHandler), 7)
            // Set first, and nothing here clears it, so the flag stays true even if a later step
            // throws.
            viewHandler.skipSessionSync = true
            Logger2.log(sdkInstance.getDataController(), 0, null, LazyInitializer(8), 7)
            // The event's state is captured once here, so the activity state and the log both see
            // the same snapshot.
            val sessionChangedEvent =
                NortaVanEventTrackingData("MOE_USER_SESSION_CHANGED", CampaignUtils.getCurrentState(sdkInstance))
            Logger2.log(sdkInstance.getDataController(), 0, null, ThunkInvoker(sessionChangedEvent, 11), 7)
            // Without metadata the event is only logged, but showOnSessionChange below still runs.
            if (InAppInstanceRegistry.getCampaignState(sdkInstance).nortaVanMeta == null) {
                Logger2.log(sdkInstance.getDataController(), 0, null, LazyInitializer(3), 7)
            } else {
                InAppInstanceRegistry.getActivityState(sdkInstance).onEvent(sessionChangedEvent)
            }
            viewHandler.showOnSessionChange(context)
        } catch (e: Throwable) {
            Logger2.log(sdkInstance.getDataController(), 1, e, DispatchLogMessage(this, 2), 4)
        }
    }

    /**
     * Recomputes the current device's capping counters and stores them with a fresh timestamp. It
     * returns silently, without writing anything, if device settings, device-level data or this
     * device's entry is missing. Exceptions are not caught here, so they propagate to the caller.
     */
    fun updateFrequencyCapping(
        context: Context,
        sdkInstance: SdkComponents,
    ) {
        Logger2.log(sdkInstance.getDataController(), 0, null, DispatchLogMessage(this, 3), 7)
        val campaignContainer = InAppInstanceRegistry.getDisplayManager(context, sdkInstance)
        val cappingSettings = campaignContainer.getDeviceSettings() ?: return
        val deviceLevelFrequencyData = campaignContainer.getDeviceLevelCappingData() ?: return
        // The map is keyed by the id from userStore.getDeviceId(). Each value is a map from a date
        // key, or "LH", to FrequencyStats.
        val deviceFrequency = deviceLevelFrequencyData.deviceFrequency
        val currentUserKey =
            CrashReporterFactory.getRepository(context, sdkInstance).repository.userStore.getDeviceId()
        // No entry for this device id means nothing is recomputed, and the session-data key is
        // left in place.
        val userFrequency = deviceFrequency[currentUserKey] ?: return
        // A copy is updated and stored, so the map held by deviceLevelFrequencyData is never
        // mutated.
        val updatedFrequency = LinkedHashMap(deviceFrequency)
        Logger2.log(sdkInstance.getDataController(), 0, null, FrequencyLogMessage(5, userFrequency, cappingSettings), 7)
        val dateKey = InAppUtils.getDateKey()
        // Only the "LH" entry and the current date's entry are recomputed against the capping settings.
        val updatedUserFrequency =
            userFrequency.mapValuesTo(LinkedHashMap()) { (key, value) ->
                if (key == "LH" || key == dateKey) {
                    // Each of the six counters goes through resolveCappingLimit with the matching
                    // field of the capping settings. The field order here must match the
                    // FrequencyStats constructor.
                    FrequencyStats(
                        InAppUtils.resolveCappingLimit(value.allCampaigns, cappingSettings.allCampaigns),
                        InAppUtils.resolveCappingLimit(value.sessionStart, cappingSettings.sessionStart),
                        InAppUtils.resolveCappingLimit(value.screenLoad, cappingSettings.screenLoad),
                        InAppUtils.resolveCappingLimit(value.customEvent, cappingSettings.customEvent),
                        InAppUtils.resolveCappingLimit(value.allTags, cappingSettings.allTags),
                        InAppUtils.resolveCappingLimit(value.anyTags, cappingSettings.anyTags),
                    )
                } else {
                    // Entries for other dates are copied unchanged. Nothing is pruned here.
                    value
                }
            }
        Logger2.log(sdkInstance.getDataController(), 0, null, IdentifierSnapshotLog(updatedUserFrequency, 5), 7)
        // Only this device's entry is replaced, and entries for other device ids are kept as they
        // were.
        updatedFrequency[currentUserKey] = updatedUserFrequency
        (campaignContainer.inAppManager.secondary as PreferenceStore).keyValueStore.removeKey("inapp_frequency_capping_session_data")
        Logger2.log(sdkInstance.getDataController(), 0, null, IdentifierSnapshotLog(this, updatedFrequency, 2), 7)
        // The stored data is stamped with the wall-clock time at which it is saved.
        campaignContainer.storeDeviceFrequency(DeviceLevelFrequencyData(System.currentTimeMillis(), updatedFrequency))
    }

    /**
     * Returns the stored remote configuration, or a default if none is stored or reading it fails.
     * The in-memory cache is tried first, then preferences under the same "remote_configuration"
     * key.
     */
    fun loadRemoteConfig(
        context: Context,
        sdkInstance: SdkComponents,
    ): RemoteConfig {
        // Built before the try so the catch block has something to return. It is built even when
        // parsing succeeds.
        val defaultConfig = DefaultSdkConfig.build()
        try {
            Logger2.logTagged(sdkInstance.getDataController(), 0, null, null, RemoteConfigLogMessage(this, 0), 7)
            val preferenceStore =
                CrashReporterFactory.getRepository(context, sdkInstance).repository.local.preferenceStore
            val cachedEntry = preferenceStore.cache.get("remote_configuration")
            // A cached value that is not a String makes this cast throw, which the catch turns
            // into the default config.
            val remoteConfig =
                cachedEntry as String?
                    ?: preferenceStore.preferences.getString("remote_configuration", null)
            Logger2.logTagged(sdkInstance.getDataController(), 0, null, null, DispatchingLambda(7, this, remoteConfig), 7)
            // A null or empty string falls through to a freshly built default rather than being
            // parsed.
            if (remoteConfig != null && remoteConfig.length != 0) {
                // Parsing into a JSONObject here also makes malformed text throw before the
                // serializer runs. The actual config is decoded from the raw string below.
                val jsonObject = JSONObject(remoteConfig)
                Logger2.logTagged(sdkInstance.getDataController(), 0, null, null, RemoteConfigParsedLog(this, jsonObject), 7)
                return ComposeHelpers.createSdkConfig(
                    i_2.G(JsonConfigurer(4)).decodeFromString(ConfigResponseSerializer, remoteConfig),
                )
            }
            return DefaultSdkConfig.build()
        } catch (e: Throwable) {
            Logger2.logTagged(sdkInstance.getDataController(), 1, e, null, RemoteConfigLogMessage(this, 1), 4)
            return defaultConfig
        }
    }

    companion object {
        /**
         * A mutable static slot that can hold null, so readers must check it before use.
         */
        @JvmField
        var instance: SdkFacade? = null

        /**
         * The compiled default-argument form: mask bits 1, 2 and 4 take the default level,
         * throwable and logData.
         */
        @JvmStatic
        fun log(level: Int, throwable: Throwable?, logData: LogMessageSupplier?, tag: () -> Any?, mask: Int) =
            log(if (mask and 1 != 0) 5 else level, if (mask and 2 != 0) null else throwable, if (mask and 4 != 0 || logData == null) ValueSupplier(11) else logData, tag)

        /** Logs [message] at [level] with [throwable] to the registered adapters. */
        @JvmStatic
        fun print(level: Int, throwable: Throwable?, message: () -> Any?) = log(level, throwable, tag = message)

        /**
         * Sends one log record to every registered adapter enabled for the level. When no adapters
         * are registered it returns before tag or logData is evaluated.
         */
        @JvmStatic
        fun log(
            level: Int = 5,
            throwable: Throwable? = null,
            logData: LogMessageSupplier = ValueSupplier(11),
            tag: () -> Any?,
        ) {
            val adapters = SetHolder.syncedSet
            if (adapters.isEmpty()) {
                return
            }
            try {
                // The set itself is the lock, so code that adds or removes adapters must lock the
                // same object to avoid concurrent-modification failures during iteration.
                synchronized(adapters) {
                    for (adapter in adapters) {
                        if ((adapter as LogAdapter).isEnabled(level)) {
                            // tag and logData are invoked again for every enabled adapter. A tag
                            // that is not a String, or logData that is not a List, throws. The
                            // catch below then swallows it and skips any remaining adapters for
                            // this call.
                            adapter.log(
                                level,
                                "MoEngage",
                                "",
                                tag.invoke() as String,
                                logData.invoke() as List<*>,
                                throwable,
                            )
                        }
                    }
                }
            } catch (e: Throwable) {
            }
        }

        /**
         * Rounds the request up to a multiple of 8192, capped at 1048576. For example, 1 gives
         * 8192, 8193 gives 16384, 0 gives 0 and 2000000 gives 1048576. Requests within 8191 of
         * Int.MAX_VALUE overflow the addition and give a negative size.
         */
        @JvmStatic
        fun createBufferPool(requestedSize: Int): BufferPool =
            BufferPool(ByteStore(), Math.min(1048576, 8192 * ((requestedSize + 8191) / 8192)))

        /**
         * Deletes text around a collapsed cursor only when the range touches a DeletableSpan. The
         * range is then widened to cover every such span in full. It returns false and leaves the
         * text alone in every other case.
         */
        @JvmStatic
        fun deleteSpanAtCursor(
            connection: BatchEditConnection,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            codePointAware: Boolean
        ): kotlin.Boolean {
            // A null editable or a negative length means nothing is deleted.
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }

            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)

            // Requires a collapsed cursor: no selection, or a selection covering text, returns
            // false.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }

            var start: Int
            var end: Int

            // In this mode the lengths count code points, so a surrogate pair counts as one. Any
            // broken pair next to the range makes the whole call return false.
            if (codePointAware) {
                var remainingDeletes: Int

                // Count code points before the cursor; -1 marks an unpaired surrogate.
                start = selectionStart
                remainingDeletes = maxOf(beforeLength, 0)
                val length = editable.length
                if (start < 0 || length < start || remainingDeletes < 0) {
                    start = -1
                } else {
                    var waitingForHighSurrogate = false
                    while (remainingDeletes != 0) {
                        // Walking backwards, a low surrogate is met first and must be followed by
                        // its high surrogate. With "a😀" and the cursor at 3, deleting 1 before
                        // passes index 2 (low), then index 1 (high), giving start 1.
                        start--
                        if (start < 0) {
                            // Running out of text clamps start to 0, unless the walk stopped
                            // halfway through a pair.
                            start = if (waitingForHighSurrogate) -1 else 0
                            break
                        }
                        val c = editable[start]
                        if (waitingForHighSurrogate) {
                            if (!Character.isHighSurrogate(c)) {
                                start = -1
                                break
                            }
                            remainingDeletes--
                            waitingForHighSurrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            remainingDeletes--
                        } else if (Character.isHighSurrogate(c)) {
                            // A high surrogate met without a low one after it is unpaired.
                            start = -1
                            break
                        } else {
                            waitingForHighSurrogate = true
                        }
                    }
                }

                // Count code points after the cursor; -1 marks an unpaired surrogate.
                end = selectionEnd
                remainingDeletes = maxOf(afterLength, 0)
                val length2 = editable.length
                if (end < 0 || length2 < end || remainingDeletes < 0) {
                    end = -1
                } else {
                    var waitingForLowSurrogate = false
                    while (remainingDeletes != 0) {
                        // Running off the end clamps to the length, unless the walk is halfway
                        // through a pair.
                        if (end >= length2) {
                            end = if (waitingForLowSurrogate) -1 else length2
                            break
                        }
                        val c = editable[end]
                        if (waitingForLowSurrogate) {
                            if (!Character.isLowSurrogate(c)) {
                                end = -1
                                break
                            }
                            remainingDeletes--
                            end++
                            waitingForLowSurrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            remainingDeletes--
                            end++
                        } else if (Character.isLowSurrogate(c)) {
                            end = -1
                            break
                        } else {
                            // A high surrogate moves end past itself and requires the next char to
                            // be a low surrogate. With "😀b", the cursor at 0 and 1 to delete
                            // after, end becomes 2.
                            end++
                            waitingForLowSurrogate = true
                        }
                    }
                }

                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // Plain mode counts UTF-16 chars and clamps to the text. With the cursor at 2,
                // beforeLength 5 gives start max(-3, 0) = 0.
                start = maxOf(selectionStart - beforeLength, 0)
                end = minOf(selectionEnd + afterLength, editable.length)
            }

            // Extend the deletion bounds to contain any Spans that overlap with the bounds.
            val spans = editable.getSpans(start, end, DeletableSpan::class.java)
            if (spans != null && spans.size > 0) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    start = minOf(spanStart, start)
                    end = maxOf(spanEnd, end)
                }
                start = maxOf(start, 0)
                end = minOf(end, editable.length)
                // Wrapping the delete in a batch edit lets the connection treat it as a single
                // change.
                connection.beginBatchEdit()
                editable.delete(start, end)
                connection.endBatchEdit()
                return true
            }
            return false
        }

        /**
         * Updates the instance-state blocker for ACCOUNT_SUSPENDED before the try block, so a
         * failure there propagates and skips the event below. Inside the try, "uid" is copied into
         * stored user data only when it is a tracked identifier, the current user id is non-empty
         * and the attribute is not already stored.
         */
        @JvmStatic
        fun syncUidAttribute(
            context: Context,
            sdkInstance: SdkComponents,
        ) {
            SdkUtils.getInstanceState(sdkInstance).updateBlocker(context, OperationBlocker.ACCOUNT_SUSPENDED)
            val identityManager = UserIdentityManager(sdkInstance)
            val instance = sdkInstance
            try {
                Logger2.logTagged(instance.getDataController(), 0, null, null, UserIdentityMessages(identityManager, 6), 7)
                if (instance.remoteConfig.dataTrackingConfig.trackedIdentifiers.isEmpty()) {
                    Logger2.logTagged(instance.getDataController(), 0, null, null, UserIdentityMessages(identityManager, 7), 7)
                } else if (!instance.remoteConfig.dataTrackingConfig.trackedIdentifiers.contains("uid")) {
                    Logger2.logTagged(instance.getDataController(), 0, null, null, UserIdentityMessages(identityManager, 8), 7)
                } else {
                    val repository = CrashReporterFactory.getRepository(context, instance).repository
                    val userStore = repository.userStore
                    val uniqueId = userStore.getCurrentUserId()
                    if (uniqueId != null && uniqueId.length != 0) {
                        // Missing stored user data is treated as an empty map, so "uid" then
                        // becomes the only entry.
                        val attributes = repository.localRepository.getUserData() ?: emptyMap()
                        if (attributes.containsKey("uid")) {
                            Logger2.logTagged(instance.getDataController(), 0, null, null, UserIdentityMessages(identityManager, 10), 7)
                        } else {
                            // All existing attributes are kept and "uid" is added. This branch
                            // runs only when the key is absent, so nothing is overwritten.
                            val userAttributes =
                                buildMap {
                                    putAll(attributes)
                                    put("uid", uniqueId)
                                }
                            repository.localRepository.storeIdentities(userAttributes)
                        }
                    } else {
                        Logger2.logTagged(instance.getDataController(), 0, null, null, UserIdentityMessages(identityManager, 9), 7)
                    }
                }
            } catch (e: Throwable) {
                Logger2.logTagged(
                    instance.getDataController(),
                    1,
                    e,
                    null,
                    UserIdentityMessages(identityManager, 11),
                    4
                )
            }
            // Runs after the try block, so the remote-config-synced event is sent even when the
            // identity sync failed or was skipped.
            Logger2.logTagged(sdkInstance.getDataController(), 0, null, null, ConstantLogMessage(13), 7)
            LifecycleNotifier.get(sdkInstance)
                .dispatch(LifecycleEvent(SdkTrackingState.SDK_REMOTE_CONFIG_SYNCED, true, ConfigMap()))
        }

        /**
         * One storage per instance id is taken from ROW_CACHE, and ComponentFactory builds it on a
         * miss. A factory is allocated on every call, even when the entry is cached. The cache
         * must hold a CampaignStorage for these ids, or the cast throws.
         */
        @JvmStatic
        fun getStorage(
            context: Context,
            sdkInstance: SdkComponents,
        ): CampaignStorage =
            CampaignStorage.ROW_CACHE.getOrCreate(
                sdkInstance.instanceConfig.instanceId,
                ComponentFactory(context, sdkInstance, 13),
            ) as CampaignStorage
    }
}
