/*
 * Collects unrelated callback implementations in one class, where kind picks what get() returns
 * and what toString() gives, alongside JSON-to-action parsing, Android font family and typeface
 * building, and checking JSON filter conditions against attribute objects. Condition checks are
 * mutually recursive: matchFilters sends an entry carrying its own filter_operator to
 * matchCondition, which can call matchFilters again on each entry of the named attribute. Fonts
 * flow from createTypeface through buildFontFamily for each list, then findClosestFont and
 * matchScore pick the style.
 */
package app.bundle

import A3.B_2
import A3.C_2
import actions.CallAction
import actions.CopyAction
import actions.CouponAction
import actions.CustomAction
import actions.NavigateAction
import actions.ShareAction
import actions.TrackAction
import adid.AdIdManager
import android.content.ContentResolver
import android.content.Context
import android.graphics.Typeface
import android.graphics.fonts.Font
import android.graphics.fonts.FontFamily
import android.graphics.fonts.FontStyle
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import app.condition.filter.AttributeFilter
import com.moengage.condition.evaluator.LogLevel
import com.moengage.condition.evaluator.internal.model.SupportedFilterOperator
import com.segment.analytics.A_2
import component.InstanceComponent
import condition.evaluator.ConditionLogger
import e2.i_2
import e2.k_2
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import logger.SdkLogger
import model.Action
import okhttp3.MediaType.Companion.toMediaType
import org.json.JSONException
import org.json.JSONObject
import q5.v_2
import app.sdk.SdkComponents as SdkInstance
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

open class MiscFactory : C_2, Rc.a_2, yc.f_2, O3.c_2, Y4.l_2,
    Gb.b_2, r.a_2, i_2, q4.a_2, v_2 {

    // Selects the behaviour of get() and toString()
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(owner: Any?, kind: Int) {
        this.kind = kind
    }

    constructor(json: Json) {
        kind = 5
    }

    constructor(context: Context) {
        kind = 12
        context.applicationContext
    }

    constructor() {
        kind = 19
        ConcurrentHashMap<Any, Any>()
    }

    override fun a(): Long {
        throw NoSuchElementException()
    }

    /**
     * Yields a() of the first element cast to U2.p_2; a null or empty list yields null and any
     * later elements are ignored.
     */
    override fun apply(o: Any?): Any? {
        val items = o as List<*>?
        if (items != null && items.size > 0) {
            return (items[0] as U2.p_2).a()
        }
        return null
    }

    override fun b(): Long {
        throw NoSuchElementException()
    }

    /**
     * Runs readValue() at most once per successful load: initLock stops concurrent callers from
     * reading twice, and stateLock is held only for the flag check and the final write, so value
     * and initialized change together. If readValue() throws, initialized stays false and the next
     * call tries again.
     */
    @Throws(IOException::class)
    override fun c() {
        synchronized(AdIdManager.initLock) {
            val stateLock = AdIdManager.stateLock
            synchronized(stateLock) {
                if (AdIdManager.initialized) {
                    return
                }
            }
            val value = AdIdManager.readValue()
            synchronized(stateLock) {
                AdIdManager.value = value
                AdIdManager.initialized = true
            }
        }
    }

    override fun d(format: androidx.media3.common.b_2): Int {
        return 1
    }

    override fun e(format: androidx.media3.common.b_2): k_2 {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun f(o: Any?) {
        (o as MutableList<*>).clear()
    }

    override fun g(format: androidx.media3.common.b_2): Boolean {
        return false
    }

    /**
     * Kind 10 gives the IO dispatcher; kind 25 and every other kind build a new Json that skips
     * unknown keys on each call, passing it to b_2 with 0 or, by default, to l5.f_2.c with the
     * application/json media type.
     */
    override fun get(): Any {
        return when (kind) {
            10 -> Dispatchers.IO
            25 -> {
                val json = Json { ignoreUnknownKeys = true }
                zendesk.analyticskit.android.internal.storage.b_2(json, 0)
            }
            else -> {
                val json = Json { ignoreUnknownKeys = true }
                l5.f_2.c(json, "application/json".toMediaType())
            }
        }
    }

    override fun h() {
    }

    /**
     * The media comes from an in-memory ByteBuffer: a B_2 built from it is passed to
     * setDataSource, as l() does for a MediaMetadataRetriever; a non-ByteBuffer argument fails the
     * cast.
     */
    @Throws(IOException::class)
    override fun i(extractor: MediaExtractor, o: Any?) {
        val buffer = o as ByteBuffer
        extractor.setDataSource(B_2(buffer))
    }

    /**
     * elapsedRealtime counts from boot, includes deep sleep and ignores wall-clock changes, so it
     * suits interval timing; k() gives wall-clock time, which moves when the system clock is
     * changed.
     */
    override fun j(): Long {
        return SystemClock.elapsedRealtime()
    }

    @OptIn(ExperimentalTime::class)
    override fun k(): Instant {
        return Instant.fromEpochMilliseconds(System.currentTimeMillis())
    }

    override fun l(retriever: MediaMetadataRetriever, o: Any?) {
        val buffer = o as ByteBuffer
        retriever.setDataSource(B_2(buffer))
    }

    @Throws(JSONException::class)
    fun parseAction(jsonObject: JSONObject): Action? {
        val name = jsonObject.getString("name")
        var bundle: Bundle? = null
        if (!name.isNullOrBlank()) {
            when (name) {
                "coupon" -> {
                    val action = Action(name, jsonObject)
                    val value = jsonObject.getString("value")
                    return CouponAction(action, value)
                }
                "custom" -> {
                    val action = Action(name, jsonObject)
                    val value = jsonObject.getString("value")
                    return CustomAction(action, value)
                }
                "call" -> {
                    val action = Action(name, jsonObject)
                    val value = jsonObject.getString("value")
                    return CallAction(action, value)
                }
                "copy" -> {
                    val action = Action(name, jsonObject)
                    val value = jsonObject.getString("value")
                    return CopyAction(action, value)
                }
                "share" -> {
                    val action = Action(name, jsonObject)
                    val value = jsonObject.getString("value")
                    return ShareAction(action, value)
                }
                "track" -> {
                    // Only event and userAttribute types build an action; any other type returns
                    // null without the unsupported log. For event, kvPairs is optional, so {name:
                    // track, type: event, value: x} gives valueOf null and value x; userAttribute
                    // requires kvPairs, and a kvPairs lacking valueOf makes getString throw.
                    val type = jsonObject.getString("type")
                    if (!type.isNullOrBlank()) {
                        val kvPairs = jsonObject.optJSONObject("kvPairs")
                        if (type == "event") {
                            val actionName = jsonObject.getString("name")
                            val action = Action(actionName, jsonObject)
                            val valueOf = kvPairs?.getString("valueOf")
                            val value = jsonObject.getString("value")
                            return TrackAction(action, type, valueOf, value)
                        }
                        if (type == "userAttribute" && kvPairs != null) {
                            val actionName = jsonObject.getString("name")
                            val action = Action(actionName, jsonObject)
                            val valueOf = kvPairs.getString("valueOf")
                            val value = jsonObject.getString("value")
                            return TrackAction(action, type, valueOf, value)
                        }
                    }
                    return null
                }
                "navigate" -> {
                    val action = Action(name, jsonObject)
                    val type = jsonObject.getString("type")
                    val value = jsonObject.getString("value")
                    // Each kvPairs entry is copied into the Bundle as a string, so {id: 5} becomes
                    // id = "5" because getString converts the number. Without kvPairs the bundle
                    // stays null; a kvPairs that is not an object throws from getJSONObject
                    // outside the try, while a failure inside the loop keeps the entries already
                    // copied.
                    if (jsonObject.has("kvPairs")) {
                        val kvPairs = jsonObject.getJSONObject("kvPairs")
                        bundle = Bundle()
                        try {
                            val iterator = kvPairs.keys()
                            while (iterator.hasNext()) {
                                val key = iterator.next()
                                bundle.putString(key, kvPairs.getString(key))
                            }
                        } catch (e: JSONException) {
                            SdkLogger.log(1, e) { "parseAction() : failed to read kvPairs" }
                        }
                    }
                    return NavigateAction(action, type, value, bundle)
                }
                else -> {
                }
            }
            SdkLogger.log(1) { "parseAction() : unsupported action: $name" }
            return null
        }
        return null
    }

    override fun next(): Boolean {
        return false
    }

    /**
     * fonts[0] gives the primary family and must load at least one font, or null is returned;
     * later entries become fallbacks in list order, each skipped if none of its fonts load. Any
     * exception, including an empty list or a wrong element type, is logged and gives null.
     */
    fun createTypeface(context: Context, fonts: List<*>, style: Int): Typeface? {
        val contentResolver = context.contentResolver
        try {
            @Suppress("UNCHECKED_CAST")
            val family = buildFontFamily(fonts[0] as Array<x0.g_2>, contentResolver) ?: return null
            val builder = Typeface.CustomFallbackBuilder(family)
            for (index in 1 until fonts.size) {
                @Suppress("UNCHECKED_CAST")
                val fallback = buildFontFamily(fonts[index] as Array<x0.g_2>, contentResolver)
                if (fallback != null) {
                    builder.addCustomFallback(fallback)
                }
            }
            return builder.setStyle(findClosestFont(family, style).style).build()
        } catch (e: Exception) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", e)
            return null
        }
    }

    /**
     * Goes through filters in order, stopping early: under OR the first true result returns true,
     * under AND the first false one returns false; with any other or no operator every filter runs
     * and only the last result counts. A missing or empty filters array matches. Example: AND with
     * results true then false stops at the second filter.
     */
    fun matchFilters(filtersJSON: JsonObject, attributes: JsonObject): Boolean {
        ConditionLogger.logVerbose { "matchFilters() : Will match: \nFilter: $filtersJSON, \nAttributes: $attributes" }
        return try {
            val filters = filtersJSON["filters"]?.jsonArray ?: run {
                ConditionLogger.logVerbose { "matchFilters(): Filters not present" }
                return true
            }

            var lastResult = false
            for (filter in filters) {
                val filterObject = filter.jsonObject
                // An entry with its own filter_operator is a nested group handled by
                // matchCondition, which can recurse back here; other entries are decoded as
                // AttributeFilter and passed with attributes to e_2(...).matches.
                lastResult = if (filterObject.containsKey("filter_operator")) {
                    matchCondition(filterObject, attributes)
                } else {
                    val attributeFilter = Json { ignoreUnknownKeys = true }
                        .decodeFromJsonElement(AttributeFilter.serializer(), filterObject)

                    com.segment.analytics.e_2(attributeFilter).matches(attributes)
                }

                val filterOperator = filtersJSON["filter_operator"]?.jsonPrimitive?.content
                if (filterOperator == SupportedFilterOperator.OR.a() && lastResult) {
                    ConditionLogger.logVerbose { "matchFilters(): OR operator, true" }
                    return true
                }

                if (filterOperator == SupportedFilterOperator.AND.a() && !lastResult) {
                    ConditionLogger.logVerbose { "matchFilters(): AND operator, false" }
                    return false
                }
            }

            ConditionLogger.logVerbose { "matchFilters(): Filters: $filters, matched filters: $lastResult" }
            // In case there are no filters present, return true
            filters.isEmpty() || lastResult
        } catch (e: Throwable) {
            // Catching Throwable turns malformed input, such as a filter entry that is not an
            // object or an AttributeFilter decode failure, into no match instead of an error.
            ConditionLogger.log(LogLevel.ERROR, e) { "matchFilters(): Caught exception - " }
            false
        }
    }

    /**
     * Matches the filters against each entry of the attribute named in [filtersJSON].
     * Without a data_type the filters are matched against [attributes] directly.
     */
    fun matchCondition(
        filtersJSON: JsonObject,
        attributes: JsonObject
    ): Boolean {
        ConditionLogger.logVerbose { "matchCondition() : Will match: \nFilter: $filtersJSON, \nAttributes: $attributes" }
        // With data_type object the single object value becomes a one-entry list; any other
        // data_type expects an array of objects. The same filtersJSON, with its filters and
        // filter_operator, is applied to each entry and the first match returns true; a missing
        // attribute gives an empty list and so false. Called directly this has no catch, so a
        // wrongly shaped value throws to the caller.
        if (filtersJSON.containsKey("data_type")) {
            val dataType = filtersJSON["data_type"]?.jsonPrimitive?.content
            val attributeName = filtersJSON["name"]?.jsonPrimitive?.content

            var attributeValue = JsonArray(emptyList())
            if (attributes.containsKey(attributeName)) {
                if (dataType == "object") {
                    val element = attributes[attributeName]
                    if (element != null) {
                        attributeValue = JsonArray(attributeValue + element.jsonObject)
                    }
                } else {
                    val element = attributes[attributeName]
                    if (element != null) {
                        attributeValue = element.jsonArray
                    }
                }
            }

            val attributeValueList = attributeValue.toList()
            attributeValue = JsonArray(attributeValueList)
            for (i in 0 until attributeValue.size) {
                if (matchFilters(filtersJSON, attributeValue[i].jsonObject)) {
                    ConditionLogger.logVerbose { "matchCondition(): Attribute: $attributeName, value is array and filters satisfied" }
                    return true
                }
            }

            ConditionLogger.logVerbose { "matchCondition(): Attribute: $attributeName, value is null or array and filters not satisfied" }
            return false
        } else {
            return matchFilters(filtersJSON, attributes)
        }
    }

    /**
     * Fonts that fail are skipped; the first to load seeds the builder and the rest are added, so
     * null means none loaded. A systemfont URI goes to loadSystemFont, whose base version always
     * throws UnsupportedOperationException; that is not an IOException, so it escapes here, as
     * does FontFamily.Builder's IllegalArgumentException for two fonts of the same style.
     */
    fun buildFontFamily(fonts: Array<x0.g_2>, resolver: ContentResolver): FontFamily? {
        var builder: FontFamily.Builder? = null
        for (fontInfo in fonts) {
            val font: Font?
            if (Objects.equals(fontInfo.a.scheme, "systemfont")) {
                font = loadSystemFont(fontInfo)
            } else {
                font = try {
                    val uri = fontInfo.a
                    val variationSettings = fontInfo.e
                    // The descriptor is opened read-only and closed by use after build(); a null
                    // descriptor leaves font null, and setSlant gets 1 when d is true, else 0.
                    resolver.openFileDescriptor(uri, "r", null)?.use { descriptor ->
                        val fontBuilder = Font.Builder(descriptor).setWeight(fontInfo.c)
                            .setSlant(if (fontInfo.d) 1 else 0)
                            .setTtcIndex(fontInfo.b)
                        if (!TextUtils.isEmpty(variationSettings)) {
                            fontBuilder.setFontVariationSettings(variationSettings)
                        }
                        fontBuilder.build()
                    }
                } catch (e: IOException) {
                    Log.w("TypefaceCompatApi29Impl", "Font load failed", e)
                    null
                }
            }
            if (font != null) {
                if (builder == null) {
                    builder = FontFamily.Builder(font)
                } else {
                    builder.addFont(font)
                }
            }
        }
        if (builder == null) {
            return null
        }
        return builder.build()
    }

    open fun loadSystemFont(fontInfo: x0.g_2): Font {
        throw UnsupportedOperationException("Getting font from Typeface is not supported before API31")
    }

    override fun toString(): String = when (kind) {
        4 -> "CompositionErrorContext"
        else -> super.toString()
    }

    /**
     * Classes are loaded without initialisation, so their static initialisers do not run. The
     * first missing class fails the whole check and the log lists every requested name; an empty
     * array returns true.
     */
    fun areClassesAvailable(classPaths: Array<String>): Boolean {
        try {
            for (classPath in classPaths) {
                Class.forName(classPath, false, MiscFactory::class.java.classLoader)
            }
            return true
        } catch (e: Throwable) {
            SdkLogger.log(1) { "areClassesAvailable() : classes not found: ${classPaths.joinToString()}" }
            return false
        }
    }

    companion object {

        @JvmStatic
        fun toValueMap(map: Map<*, *>): A_2 {
            val valueMap = A_2()
            for (entry in map.entries) {
                val key = entry.key as String
                val value = entry.value
                if (value is Map<*, *>) {
                    valueMap.k(toValueMap(value), key)
                    continue
                }
                valueMap.k(value, key)
            }
            return valueMap
        }

        @JvmStatic
        fun findClosestFont(family: FontFamily, style: Int): Font {
            val fontStyle = FontStyle(
                if ((style and 1) != 0) 700 else 400,
                if ((style and 2) != 0) 1 else 0
            )
            var font = family.getFont(0)
            var score = matchScore(fontStyle, font.style)
            for (index in 1 until family.size) {
                val candidate = family.getFont(index)
                val candidateScore = matchScore(fontStyle, candidate.style)
                if (candidateScore < score) {
                    font = candidate
                    score = candidateScore
                }
            }
            return font
        }

        /** The campaign storage of [sdkInstance] ([app.media.SdkFacade.getStorage]). */
        @JvmStatic
        fun getStorage(context: Context, sdkInstance: SdkInstance) = app.media.SdkFacade.getStorage(context, sdkInstance)

        /** The campaigns click tracker of [sdkInstance], made on first use. */
        @JvmStatic
        fun instanceFor(sdkInstance: SdkInstance): app.campaigns.BrileBexClickTracker =
            app.campaigns.BrileBexClickTracker.syncLock.getOrCreate(sdkInstance.instanceMeta.instanceId) {
                app.campaigns.BrileBexClickTracker(sdkInstance)
            } as app.campaigns.BrileBexClickTracker

        @JvmStatic
        fun getInstanceComponent(sdkInstance: SdkInstance): InstanceComponent {
            return InstanceComponent.cache.getOrCreate(sdkInstance.instanceMeta.instanceId) {
                InstanceComponent(sdkInstance)
            } as InstanceComponent
        }

        @JvmStatic
        fun matchScore(style: FontStyle, other: FontStyle): Int {
            return abs(style.weight - other.weight) / 100 + (if (style.slant == other.slant) 0 else 2)
        }
    }
}
