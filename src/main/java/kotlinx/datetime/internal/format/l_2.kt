/*
 * Provides an abstract operation-result wrapper plus a companion of unrelated static helpers. The
 * wrapper forwards success and error to the delegate returned by o() and reads request values by
 * key through k(). The helpers fall into four groups: SDK helpers that store attributes, track
 * events, update sessions and initialise instances; copy-based updates of an immutable
 * conversations-list screen state; string parsers for JSON, guide article URLs and deep-link query
 * strings; and bit-stream routines that read variable-length values or skip header fields through
 * a shared BitReader. Apart from the field b, the helpers keep no state of their own; each reads
 * from or delegates to registries and components passed in or looked up.
 */
package kotlinx.datetime.internal.format

import app.activitystate.ActivityStateNotifier
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import bitstream.BitReader
import app.attribution.CampaignAttributes
import com.android.billingclient.api.N_2
import com.google.android.exoplayer2.ParserException
import com.moengage.core.exceptions.SdkNotInitializedException
import com.moengage.core.internal.model.VisitType
import app.sdkinit.AttributeHandler
import dto.ListDto
import dto.MessageDto
import app.collections.immutable.ImmutableList2
import kotlinx.collections.immutable.toImmutableList
import initialisation.DefaultInstanceInitializer
import app.sdk2.CrashReporterFactory
import app.sdk2.InstanceRegistry
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import locale.LocaleMapper
import logging.Logger
import media.Checks
import media.MediaUtil
import app.sdk.SdkComponents
import app.sdk.StoredAttribute
import model.VisitInfo
import operation.OperationResult
import org.json.JSONException
import org.json.JSONObject
import inapp.model.CampaignPayload
import app.analytics.SessionManager2
import app.storage2.StorageProvider
import app.style.ContainerStyle
import platform.executor.Job
import tracking.EventTracker
import uimodel.ArticleUrl
import uimodel.ListItem
import uimodel.MessageContent
import utils.SdkStateUtils
import zendesk.android.ChannelKeyWrapper
import zendesk.core.ui.android.internal.model.ConversationEntry.LoadMoreStatus
import zendesk.guidekit.android.exception.InvalidGuideArticleUrl
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenState
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListState
import conversation.items.ConversationListEntry

/**
 * Subclasses supply k, m, o and r; success and error never handle a result here but pass it
 * straight to the delegate from o().
 */
public abstract class l_2 : OperationResult {
    /**
     * Fixed at 9 for every instance, which selects the "sql"/"arguments" format in toString.
     */
    @JvmField
    public val a: Int = 9

    /**
     * Any errorCode and message are passed through unchanged, including nulls.
     */
    override fun error(errorCode: Any?, errorMessage: String?) {
        o().error(errorCode, errorMessage)
    }

    public abstract fun k(key: String): Any?

    public abstract fun m(): String

    /**
     * True only when k returns Boolean.TRUE itself; a missing key (null), false, or the string
     * "true" all give false.
     */
    public open fun n(): Boolean {
        return java.lang.Boolean.TRUE == k("noResult")
    }

    public abstract fun o(): OperationResult

    public abstract fun r(): Boolean

    override fun success(result: Any?) {
        o().success(result)
    }

    /**
     * With a at 9 the result is m(), then the values of "sql" and "arguments", separated by single
     * spaces; a null value prints as "null", e.g. "query null null".
     */
    public override fun toString(): String {
        return when (a) {
            9 -> m() + " " + k("sql") + " " + k("arguments")
            else -> super.toString()
        }
    }

    public companion object {
        @JvmField
        public var b: Boolean? = null

        /**
         * Stores the push opt-in attribute when the SDK is enabled and the value is valid;
         * otherwise logs a warning.
         */
        @JvmStatic
        public fun A(context: Context, sdkInstance: SdkComponents, optIn: Boolean) {
            // The handler is cast to AttributeHandler, so a handler of another type throws
            // ClassCastException before anything is logged.
            val manager = CrashReporterFactory.getComponents(sdkInstance).inAppManager
            val handler = manager.handler as AttributeHandler
            val instance = handler.sdkInstance
            instance.logger.log { "Push opt-in: $optIn" }
            if (!"moe_push_opted".isBlank() && !optIn.toString().isBlank()) {
                // A disabled SDK returns before the value is checked, so nothing is stored; both
                // failure paths log at level 2 and return without saving.
                if (!SdkStateUtils.isSdkEnabled(context, instance)) {
                    instance.logger.log(2) { "Push opt-in: SDK is disabled" }
                    return
                }
                if (!AttributeHandler.isSupportedValue(optIn)) {
                    instance.logger.log(2) { "Push opt-in: invalid value $optIn" }
                    return
                }
                // The Boolean is stored as its text form, "true" or "false".
                val attribute = StoredAttribute("moe_push_opted", optIn.toString())
                CrashReporterFactory.getRepository(context, instance).storage.local.saveUserAttribute(attribute)
                return
            }
            instance.logger.log(2) { "Push opt-in: attribute name or value is blank" }
        }

        /**
         * Copies the content fields one to one into MessageContent and passes attachments through
         * as given.
         */
        @JvmStatic
        public fun MessageDto.B(attachments: List<*>): MessageContent {
            return MessageContent(
                content.placeholderUrl,
                content.placeholderMediaType,
                content.title,
                content.messageText,
                content.postbackId,
                attachments
            )
        }

        @JvmStatic
        public fun ListDto.C(): List<ListItem> {
            // A null items list yields an empty result; null title, subtitle and url become empty
            // strings, while id and timestamp are copied as they are.
            return this.items.orEmpty().map { entry ->
                ListItem(
                    entry.id,
                    entry.timestamp,
                    entry.title.orEmpty(),
                    entry.subtitle.orEmpty(),
                    entry.url.orEmpty()
                )
            }
        }

        /**
         * Adds (position - start) scaled by 1_000_000 / sampleRate, rounded down, to [baseUs].
         */
        @JvmStatic
        public fun D(baseUs: Long, position: Long, start: Long, sampleRate: Int): Long {
            // Example: baseUs 1000, position 48100, start 100, sampleRate 48000 gives 48000 *
            // 1000000 / 48000 = 1000000, so 1001000; a difference of 1 at 48000 gives 20.83,
            // floored to 20.
            return baseUs + MediaUtil.scaleLargeValue(position - start, 1000000L, sampleRate.toLong(), RoundingMode.FLOOR)
        }

        /**
         * Tracks an event on the default instance if the event is whitelisted for [sdkInstance].
         */
        @JvmStatic
        @Throws(SdkNotInitializedException::class)
        public fun E(
            context: Context,
            sdkInstance: SdkComponents,
            eventName: String,
            properties: N_2
        ) {
            val manager = CrashReporterFactory.getComponents(sdkInstance).inAppManager
            val instance = manager.sdkInstance as SdkComponents
            // The whitelist comes from the instance held by sdkInstance's inAppManager; an event
            // not in it is logged and dropped before any tracker is created.
            if (!instance.remoteConfig.dataTrackingConfig.whitelistedEvents.contains(eventName)) {
                instance.logger.log { "Track event: $eventName is not whitelisted" }
                return
            }
            val tracker = EventTracker()
            val defaultInstance = InstanceRegistry.defaultInstance
            // No default instance means the event cannot be queued, so the method throws instead
            // of returning quietly.
            if (defaultInstance == null) {
                Logger.print { "SDK not initialized for default instance" }
                throw SdkNotInitializedException("SDK not initialized for default instance")
            }
            // Tracking runs as a "TRACK_EVENT" job on the default instance's task handler, not on
            // sdkInstance's, and tracker.onComplete is passed as the job's completion callback.
            defaultInstance.taskHandler.submit(
                Job("TRACK_EVENT", false) { tracker.track(defaultInstance, context, eventName, properties) }
            ) { tracker.onComplete() }
        }

        /**
         * Walks the state tree depth-first and appends strings to builder in visiting order: c_2
         * adds its a, h_2 adds nothing, s_2 and p_2 recurse into one child, and f_2 and b_2
         * recurse into their lists in order. Any other subtype throws
         * NoWhenBranchMatchedException.
         */
        @JvmStatic
        public fun a(builder: MutableList<String>, state: k_2) {
            when (state) {
                is c_2 -> builder.add(state.a)
                is f_2 -> for (item in state.a) {
                    a(builder, item)
                }
                is h_2 -> return
                is s_2 -> a(builder, state.a)
                is b_2 -> {
                    // For b_2 the single child a is visited before the list b, so its strings come
                    // first in builder.
                    a(builder, state.a)
                    for (item in state.b) {
                        a(builder, item)
                    }
                }
                is p_2 -> a(builder, state.b)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Acts as an assertion: when value is true it returns without effect, and when false it
         * throws a ParserException carrying message.
         */
        @JvmStatic
        @Throws(ParserException::class)
        public fun b(message: String, value: Boolean) {
            if (!value) {
                throw ParserException.createForMalformedContainer(message, null)
            }
        }

        /**
         * Only the list is replaced; every other field of the screen state keeps its value.
         */
        @JvmStatic
        internal fun d(
            conversationsListScreenState: ConversationsListScreenState,
            conversationsList: ImmutableList2
        ): ConversationsListScreenState {
            @Suppress("UNCHECKED_CAST")
            return conversationsListScreenState.copy(
                conversationList = conversationsList as List<ConversationListEntry>
            )
        }

        @JvmStatic
        internal fun e(
            conversationsListScreenState: ConversationsListScreenState,
            conversationsListState: ConversationsListState,
            conversationsList: List<*>,
            showLoadMoreButton: Boolean,
            currentPaginationOffset: Int = 0
        ): ConversationsListScreenState {
            // Any load-more status in progress is reset to NONE whenever a new list page is
            // applied.
            val loadMoreStatus = LoadMoreStatus.NONE
            // The list is converted to an immutable list, and the offset defaults to 0 when
            // callers omit it.
            @Suppress("UNCHECKED_CAST")
            val screenState = conversationsListScreenState.copy(
                conversationList = conversationsList.toImmutableList() as List<ConversationListEntry>,
                state = conversationsListState,
                canLoadMore = showLoadMoreButton,
                page = currentPaginationOffset,
                loadMoreStatus = loadMoreStatus
            )
            conversationsListState.toString()
            return screenState
        }

        @JvmStatic
        internal fun f(
            exception: Throwable,
            conversationsListScreenState: ConversationsListScreenState,
            conversationsListState: ConversationsListState
        ): ConversationsListScreenState {
            // Produces the same state as u, with only conversationsListState changed.
            return u(conversationsListScreenState, conversationsListState)
        }

        @JvmStatic
        public fun g(string: String): String {
            return try {
                // Only a JSON object parses here; a JSON array such as "[1]" or plain text makes
                // JSONObject throw and is returned unchanged.
                val json = JSONObject(string)
                // Re-serialises the object with 4-space indentation.
                json.toString(4)
            } catch (e: JSONException) {
                string
            }
        }

        /**
         * Extracts the locale and the article id from a guide article URL.
         */
        @JvmStatic
        @Throws(InvalidGuideArticleUrl::class)
        public fun h(url: String): ArticleUrl {
            // The locale segment allows only lowercase letters and hyphens, so
            // "/hc/en-us/articles/123-title" gives "en-us" and 123, while "/hc/en-US/articles/123"
            // does not match and throws below.
            val matcher = Regex("/hc/([a-z-]+)/articles/(\\d+)(?:[/-]?.*)?\$").find(url)

            val locale = matcher?.groups?.get(1)?.value
            // A digit run too long for a Long makes toLong throw NumberFormatException rather than
            // InvalidGuideArticleUrl.
            val articleId = matcher?.groups?.get(2)?.value?.toLong()

            return if (locale != null && articleId != null) {
                ArticleUrl(
                    url = url,
                    articleId = articleId,
                    locale = LocaleMapper.toGuideLocale(locale)
                )
            } else {
                // Thrown for any URL that lacks either the locale or the numeric id.
                throw InvalidGuideArticleUrl("Url: $url is an invalid article url")
            }
        }

        /**
         * Extracts the "channelKey" value from the query parameters of a deep link.
         * Returns null if not found.
         */
        @JvmStatic
        public fun i(deepLinkString: String): ChannelKeyWrapper? {
            // Each piece is split only at its first "=", so "channelKey=a=b" yields "a=b"; pieces
            // without "=" are dropped, and no URL decoding is done.
            val queryParameters = deepLinkString
                .split("&")
                .mapNotNull { param ->
                    when {
                        param.contains("=") -> {
                            val (key, value) = param.split("=", limit = 2)
                            key to value
                        }

                        else -> null
                    }
                }
                .toMap()

            // An empty value, as in "channelKey=", is still passed to ChannelKeyWrapper, since only a missing
            // key gives null.
            return queryParameters["channelKey"]?.let {
                ChannelKeyWrapper(it)
            }
        }

        /**
         * Returns the cached [ActivityStateNotifier] for the given [sdkInstance], creating it if needed.
         */
        @JvmStatic
        public fun j(sdkInstance: SdkComponents): ActivityStateNotifier {
            // Lookup is keyed by instance id, so calls with different SdkComponents that share an
            // id get the same notifier.
            return ActivityStateNotifier.instanceCache.getOrCreate(sdkInstance.instanceMeta.instanceId) {
                ActivityStateNotifier(sdkInstance)
            } as ActivityStateNotifier
        }

        /**
         * Builds the visit info: visit type, weekday, hour of day and the current session's source.
         */
        @JvmStatic
        public fun l(context: Context, sdkInstance: SdkComponents): VisitInfo {
            // initialises the common storage before the preferences are read
            StorageProvider.getCommonStorage(context)
            // A missing preference counts as true, so only an explicitly stored false gives
            // RETURNING.
            val appType =
                if (StorageProvider.getCommonStorage(context).getBoolean("core_is_first_app_open", true)) VisitType.NEW else VisitType.RETURNING
            // The weekday is always formatted in English, e.g. "Monday", while the hour uses the
            // default locale and the 24-hour pattern "HH", giving "00" to "23".
            val locale = Locale.ENGLISH
            val dayOfWeek: String =
                SimpleDateFormat("EEEE", locale).format(Date())
            val hourOfDay = SimpleDateFormat(
                "HH", Locale.getDefault()
            ).format(Calendar.getInstance().time)

            // The source is null when there is no current session or it has no campaign
            // attributes.
            return VisitInfo(
                appType,
                dayOfWeek,
                hourOfDay,
                SessionManager2.getInstance(context, sdkInstance).userSession?.campaignAttributes?.source
            )
        }

        /**
         * Gets container style of the payload
         *
         * @param payload The campaign payload from which container style needs to fetch
         */
        @JvmStatic
        internal fun p(payload: CampaignPayload): ContainerStyle {
            // Throws ClassCastException when the primary container's style is not a
            // ContainerStyle.
            return payload.primaryContainer.style as ContainerStyle
        }

        /**
         * Reads the app id from the app's string resources.
         *
         * @return The trimmed app id, or null if it is blank or cannot be read.
         */
        @JvmStatic
        public fun q(context: Context): String? {
            return try {
                Logger.print { "MoEInitializer# getAppIdFromResources" }
                val resources: Resources = context.applicationContext.resources
                // Trimming before the blank check makes a whitespace-only value return null; a
                // missing resource throws and is caught below, also giving null.
                val id = resources.getString(2131951680).trim()
                if (id.isBlank()) null else id
            } catch (throwable: Throwable) {
                Logger.print(1, throwable) { "MoEInitializer# getAppIdFromResources" }
                null
            }
        }

        /**
         * Returns the SDK instance for [appId], initialising the default instance from the
         * resource app id if no instance exists yet.
         */
        @JvmStatic
        public fun s(context: Context, appId: String?): SdkComponents? {
            Logger.print { "MoEInitializer# Start: initSdkInstance, app id: $appId" }
            return try {
                // An instance already registered for appId is returned without reading resources
                // or initialising anything.
                val existingInstance = InstanceRegistry.getInstance(appId)
                if (existingInstance != null) {
                    Logger.print { "MoEInitializer# End: initSdkInstance, instance found" }
                    return existingInstance
                }
                val resourceAppId = q(context)
                val initialisedAppId: String?
                if (resourceAppId != null && !resourceAppId.isBlank()) {
                    // Initialisation runs only when the resource id exists and either no appId was
                    // asked for or both ids are equal; a mismatch leaves initialisedAppId null.
                    if (appId == null || resourceAppId == appId) {
                        initialisedAppId = DefaultInstanceInitializer.initialise(context.applicationContext as Application)
                    } else {
                        Logger.print { "MoEInitializer# app id mismatch: $resourceAppId, $appId" }
                        initialisedAppId = null
                    }
                } else {
                    Logger.print { "MoEInitializer# app id not found in resources" }
                    initialisedAppId = null
                }
                // The lookup uses the id returned by the initialiser, not the appId passed in.
                InstanceRegistry.getInstance(initialisedAppId)
            } catch (throwable: Throwable) {
                Logger.print(1, throwable) { "MoEInitializer# Exception: initSdkInstance" }
                null
            }
        }

        @JvmStatic
        public fun t(context: Context, packageInfo: Bundle) {
            // A "_DEBUG" suffix is cut at its first occurrence, so "ABC_DEBUG" becomes "ABC" and
            // "A_DEBUGB_DEBUG" becomes "A".
            var appId: String? = packageInfo.getString("moe_app_id", null)
            if (appId != null && appId.endsWith("_DEBUG")) {
                appId = appId.substring(0, appId.indexOf("_DEBUG"))
            }
            if (appId == null) {
                Logger.print { "MoEInitializer# app id not found in bundle" }
                return
            }
            // The instance returned by s is not used here; the call runs for the registration and
            // initialisation it performs.
            s(context, appId)
        }

        /**
         * Returns the state with the given [conversationsListState].
         */
        @JvmStatic
        internal fun u(
            conversationsListScreenState: ConversationsListScreenState,
            conversationsListState: ConversationsListState
        ): ConversationsListScreenState {
            val screenState = conversationsListScreenState.copy(state = conversationsListState)
            conversationsListState.toString()
            return screenState
        }

        @JvmStatic
        public fun v(context: Context, sdkInstance: SdkComponents, campaignAttributes: CampaignAttributes) {
            // The originating instance's session is updated at once, on the calling thread.
            SessionManager2.getInstance(context, sdkInstance).updateCampaignAttributes(campaignAttributes)

            // Every other registered instance is updated asynchronously as a job on its own task
            // handler; instances sharing sdkInstance's id are skipped.
            for (instance in InstanceRegistry.getAllInstances().values) {
                if (instance.instanceMeta.instanceId != sdkInstance.instanceMeta.instanceId) {
                    val sessionManager = SessionManager2.getInstance(context, instance)
                    val managerInstance = sessionManager.sdkInstance
                    managerInstance.logger.log { "Updating source on notification click" }
                    managerInstance.taskHandler.execute(
                        Job("SOURCE_UPDATE_NOTIFICATION_CLICK", false) {
                            sessionManager.onNotificationClicked(campaignAttributes)
                        }
                    )
                }
            }
        }

        /**
         * Reads a value stored in up to three fields of growing bit width; each following field is read
         * only if the previous one holds its maximum value. Returns -1 if not enough bits are left.
         */
        @JvmStatic
        public fun w(
            bitArray: BitReader,
            lengthByteCount: Int,
            valueByteCount: Int,
            valueBitCount: Int
        ): Int {
            // Keeping each width at most 31 keeps the shifts below within Int range.
            Checks.checkArgument(Math.max(Math.max(lengthByteCount, valueByteCount), valueBitCount) <= 31)
            // An all-ones field value, e.g. 31 for 5 bits, signals that the next field must also
            // be read and added.
            val maxLengthBytePrefixValue = (1 shl lengthByteCount) - 1
            val maxValueBytePrefixValue = (1 shl valueByteCount) - 1
            // throws if the largest value does not fit in an Int
            Math.addExact(Math.addExact(maxLengthBytePrefixValue, maxValueBytePrefixValue), 1 shl valueBitCount)
            // Example with widths 5, 8, 16: reading 12 returns 12, while reading 31, then 255,
            // then 10 returns 31 + 255 + 10 = 296.
            if (bitArray.bitsLeft() >= lengthByteCount) {
                var value = bitArray.readBits(lengthByteCount)
                if (value == maxLengthBytePrefixValue) {
                    // When -1 is returned here or below, the bits already read stay consumed, so
                    // the reader has still advanced.
                    if (bitArray.bitsLeft() < valueByteCount) {
                        return -1
                    }
                    val secondValue = bitArray.readBits(valueByteCount)
                    value += secondValue
                    if (secondValue == maxValueBytePrefixValue) {
                        if (bitArray.bitsLeft() < valueBitCount) {
                            return -1
                        }
                        return bitArray.readBits(valueBitCount) + value
                    }
                }
                return value
            }
            return -1
        }

        @JvmStatic
        public fun x(context: Context, sdkInstance: SdkComponents) {
            // tokenHandler is read through .value on the component, so every call works with that
            // same handler.
            val tokenHandler = CrashReporterFactory.getComponents(sdkInstance).tokenHandler.value
            val instance = tokenHandler.sdkInstance
            instance.logger.log { "Refreshing push token" }
            // While a registration runs, the request is only marked pending and registerToken is
            // not called.
            if (tokenHandler.isRegistrationInProgress) {
                instance.logger.log { "Token registration in progress, refresh deferred" }
                tokenHandler.isRegistrationPending = true
                return
            }
            tokenHandler.registerToken(context)
        }

        /**
         * Skips 11 bits, reads two flags and then skips 5 and 6 bits for the flags that are set.
         */
        @JvmStatic
        public fun y(bitReader: BitReader) {
            bitReader.skipBits(3)
            bitReader.skipBits(8)
            // Both flags are read before either optional skip, so the stream holds flag, flag,
            // then the 5-bit field and then the 6-bit field; both set consumes 11 + 2 + 5 + 6 = 24
            // bits, and neither consumes 13.
            val firstFlag = bitReader.readBit()
            val secondFlag = bitReader.readBit()
            if (firstFlag) {
                bitReader.skipBits(5)
            }
            if (secondFlag) {
                bitReader.skipBits(6)
            }
        }

        /**
         * Skips header data whose layout depends on a 2-bit prefix.
         */
        @JvmStatic
        public fun z(bitReader: BitReader) {
            // Prefix 0 consumes 8 bits in total: 2 for the prefix plus 6 skipped.
            val firstBytePrefix = bitReader.readBits(2)
            var valueBits = 6
            if (firstBytePrefix == 0) {
                bitReader.skipBits(6)
                return
            }
            var prefixBits = 5
            // The count is read for prefixes 1, 2 and 3, so prefix 3 consumes it and then stops;
            // if w returns -1, entryCount is 0.
            val entryCount = w(bitReader, 5, 8, 16) + 1
            if (firstBytePrefix == 1) {
                // Example: w returning 2 gives 3 entries of 7 bits each, so 21 bits are skipped.
                bitReader.skipBits(entryCount * 7)
                return
            }
            if (firstBytePrefix == 2) {
                // The flag picks the field widths: when set, 7 and 8 bits with multiplier 1; when
                // clear, 5 and 6 bits with multiplier 5, so a 6-bit 36 becomes 180.
                val flag = bitReader.readBit()
                val multiplier = if (flag) 1 else 5
                if (flag) {
                    prefixBits = 7
                }
                if (flag) {
                    valueBits = 8
                }
                var index = 0
                while (index < entryCount) {
                    val value: Int
                    // A set bit means a fixed 7-bit entry with value 0, so no trailing flag is
                    // read for it below.
                    if (bitReader.readBit()) {
                        bitReader.skipBits(7)
                        value = 0
                    } else {
                        // The prefix field is read only when the two bits equal 3, because &&
                        // short-circuits; since the multiplier is never 0, the test reduces to
                        // whether that field is nonzero.
                        if (bitReader.readBits(2) == 3 && bitReader.readBits(prefixBits) * multiplier != 0) {
                            bitReader.skipBit()
                        }
                        value = bitReader.readBits(valueBits) * multiplier
                        // Values 0 and 180 carry no extra bit here and no trailing flag below.
                        if (value != 0 && value != 180) {
                            bitReader.skipBit()
                        }
                        bitReader.skipBit()
                    }
                    // an extra entry is skipped when this flag is set
                    if (value != 0 && value != 180 && bitReader.readBit()) {
                        index++
                    }
                    // With the extra step, index can pass entryCount by one, and the < test still
                    // ends the loop.
                    index++
                }
            }
        }
    }
}
