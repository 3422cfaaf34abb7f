package app.support

import app.analytics.AnalyticsTracker
import app.events.EventEntry
import app.filter.Filter
import app.imagekey.CampaignAttributes
import app.inapp.AppStateHandler
import app.inapp.serializer.RequestBody
import app.inapp.serializer.RequestEntry
import app.inapp.serializer.RequestPayload
import app.media.CoreController
import app.network.EmptyNetworkObserver
import app.sdk.SdkComponents
import app.auth.SessionController
import app.shape.CoreEvaluator
import app.theme.ThemeUtils
import app.time.FixedOffsetZone
import app.time.TimeZoneCompat
import app.util2.SdkUtils
import coil.network.NetworkObserver
import coil.util.j_2
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.UtcOffset
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.net.ConnectivityManager
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.KeyEvent
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.tooling.ComposeStackTraceFrame
import androidx.compose.runtime.tooling.DiagnosticComposeException
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.protobuf.ByteString
import androidx.lifecycle.b0_2
import androidx.media3.common.ParserException
import com.google.common.hash.c_2
import io.branch.referral.k_2
import io.branch.referral.p_2
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.time.ZoneId
import java.time.ZoneOffset
import kotlin.math.max
import kotlin.math.pow

abstract class SupportUtils {
    constructor()
    constructor(variant: Int)

    companion object {
        /** The state [sdkInstance] keeps in memory for the process's life. */
        @JvmStatic
        fun forInstance(sdkInstance: app.sdk.SdkComponents) = app.sdk2.CrashReporterFactory.getCache(sdkInstance)

        @JvmStatic
        fun setInstanceId(instanceId: String) {
            AppStateHandler.taskFactory.updateInstanceId(instanceId)
        }
        // With no filter, a single name returns the named filter itself, and several names build a
        // new Filter. With a filter, the named filters are appended to that same instance, which
        // is mutated and returned. Names that are not found add null. A null or empty name array
        // returns filter unchanged, and null when filter is null.
        @JvmStatic
        fun mergeFilters(
            filter: Filter?,
            filterNames: Array<String?>?,
            namedFilters: Map<String?, Filter?>
        ): Filter? {
            if (filter == null) {
                if (filterNames == null) return null
                if (filterNames.size == 1) return namedFilters[filterNames[0]]
                if (filterNames.size > 1) {
                    val list = Filter()
                    for (name in filterNames) {
                        list.add(namedFilters[name])
                    }
                    return list
                }
            } else {
                if (filterNames != null && filterNames.size == 1) {
                    filter.add(namedFilters[filterNames[0]])
                    return filter
                }
                if (filterNames != null && filterNames.size > 1) {
                    for (name in filterNames) {
                        filter.add(namedFilters[name])
                    }
                }
            }
            return filter
        }
        // Declared to return Nothing, so callers can use it where a value is expected.
        @JvmStatic
        fun throwIllegalArgument(message: String): Nothing {
            throw IllegalArgumentException(message)
        }
        @JvmStatic
        fun throwIllegalState(message: String): Nothing {
            throw IllegalStateException(message)
        }
        @JvmStatic
        fun throwIllegalStateWithMessage(message: String): Nothing {
            throw IllegalStateException(message)
        }
        @JvmStatic
        fun <T> toImmutableList(iterable: Iterable<T>): ImmutableList<T> {
            // These paths return the argument itself, without copying, when it is already
            // immutable.
            @Suppress("UNCHECKED_CAST")
            (iterable as? ImmutableList<T>)?.let { return it }
            @Suppress("UNCHECKED_CAST")
            (iterable as? PersistentList<T>)?.let { return it }
            @Suppress("UNCHECKED_CAST")
            (iterable as? PersistentList.Builder<T>)?.build()?.let { return it }
            val emptyImmutableList = persistentListOf<T>()
            // A Collection is added in one call. Other iterables go through a mutable builder so
            // each element does not create a new persistent list.
            if (iterable is Collection<T>) {
                return emptyImmutableList.addAll(iterable)
            }
            val builder = emptyImmutableList.builder()
            builder.addAll(iterable)
            return builder.build()
        }
        // Splits the long into its high and low 32 bits, in the same layout packInts builds,
        // before handing them to SdkUtils.packFloats.
        @JvmStatic
        fun normalizeLongPair(value: Long): Long {
            val high = (value shr 32).toInt()
            val low = (value and 0xFFFFFFFFL).toInt()
            return SdkUtils.packFloats(high, low)
        }
        @JvmStatic
        fun formatFloatRounded(value: Float): String {
            return when {
                value.isNaN() -> "NaN"
                value.isInfinite() -> if (value < 0) "-Infinity" else "Infinity"
                else -> {
                    // Keeps one decimal place, rounding the scaled value half up.
                    val digits = max(1, 0)
                    val factor = 10f.pow(digits)
                    val scaled = value * factor
                    // toInt truncates toward zero, so negatives round toward zero on ties and
                    // below: 2.35f gives 23.5 → 24 → "2.4", while -2.36f gives -23.6 → -23 →
                    // "-2.3".
                    val truncated = scaled.toInt()
                    val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
                    if (digits > 0) rounded.toString() else rounded.toInt().toString()
                }
            }
        }
        @JvmStatic
        fun invokeWithSuppressed(throwable: Throwable, body: () -> List<ComposeStackTraceFrame>): Boolean {
            // Returns without calling body when a diagnostic is already attached, so repeated
            // passes never stack a second one.
            if (throwable.suppressedExceptions.any { it is DiagnosticComposeException }) return false
            var exception: Throwable? = null
            var didInvoke = false
            try {
                val additionalInformation = body()
                // An empty frame list attaches nothing and returns false.
                didInvoke = additionalInformation.isNotEmpty()
                if (didInvoke) {
                    exception = DiagnosticComposeException(additionalInformation)
                }
            } catch (e: Throwable) {
                exception = e
            }
            if (exception != null) {
                throwable.addSuppressed(exception)
            }
            return didInvoke
        }
        // The low half is masked so a negative val2 cannot sign-extend into the high word.
        // packInts(1, -1) is 0x00000001FFFFFFFF; without the mask it would be -1.
        @JvmStatic
        fun packInts(val1: Int, val2: Int): Long =
            (val1.toLong() shl 32) or (val2.toLong() and 0xFFFFFFFFL)
        @JvmStatic
        fun createNetworkObserver(
            context: Context,
            callbacks: j_2,
            logger: CoreEvaluator?
        ): NetworkObserver {
            val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
            // Observing needs both the ConnectivityManager and a granted ACCESS_NETWORK_STATE
            // permission (0 is PERMISSION_GRANTED). Otherwise an observer of type
            // EmptyNetworkObserver is returned.
            if (connectivityManager != null &&
                ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0
            ) {
                try {
                    return b0_2(connectivityManager, callbacks)
                } catch (e: Exception) {
                    if (logger != null) {
                        RuntimeException("Failed to register network observer.", e)
                    }
                    return EmptyNetworkObserver(0)
                }
            }
            return EmptyNetworkObserver(0)
        }
        @JvmStatic
        fun buildRequestPayload(
            eventPayload: List<EventEntry>,
            sessionId: String?,
            queryParams: p_2
        ): RequestPayload {
            val entries = ArrayList<RequestEntry>(eventPayload.size)
            for (eventEntry in eventPayload) {
                val content = eventEntry.content
                // No attribute values gives null attributes, not an empty list.
                val attributes = if (content.values.isEmpty()) null else buildList<Map<String, JsonElement>> {
                    for (attribute in content.values) {
                        val value = attribute.value
                        val jsonValue: JsonElement = try {
                            when {
                                // Values that look like a JSON object or array are embedded as
                                // JSON. A parse failure falls back to the raw string.
                                value.startsWith("{") && value.endsWith("}") -> Json.parseToJsonElement(value)
                                value.startsWith("[") && value.endsWith("]") -> Json.parseToJsonElement(value)
                                else -> JsonPrimitive(value)
                            }
                        } catch (e: Throwable) {
                            JsonPrimitive(value.toString())
                        }
                        add(mapOf(attribute.key to jsonValue))
                    }
                }
                // A blank category is sent as a null subject.
                val category = content.category.takeUnless { it.isBlank() }
                entries += RequestEntry(
                    eventName = eventEntry.name,
                    eventCategory = eventEntry.type,
                    body = RequestBody(
                        category = content.type,
                        attributes = attributes,
                        subject = category,
                    )
                )
            }
            val mergedQuery = if (sessionId == null) {
                queryParams.H()
            } else {
                queryParams.K("session-id", sessionId)
                queryParams.H()
            }
            return RequestPayload(entries, mergedQuery)
        }
        @JvmStatic
        fun <T> createProxy(type: Class<T>, callback: InvocationHandler?): T? {
            // A null callback yields null and no proxy is created.
            if (callback == null) return null
            // Proxy.newProxyInstance accepts only interfaces; any other type throws
            // IllegalArgumentException.
            return type.cast(
                Proxy.newProxyInstance(
                    SupportUtils::class.java.classLoader, arrayOf<Class<*>>(type), callback
                )
            )
        }
        @JvmStatic
        fun requirePositiveSizeStep(size: Int, step: Int) {
            require(size > 0 && step > 0) {
                // When size equals step, both are the same failing value, so it is named once:
                // size 0 and step 0 give "size 0 must be greater than zero."
                if (size != step) "Both size $size and step $step must be greater than zero."
                else "size $size must be greater than zero."
            }
        }
        @JvmStatic
        fun isClassAvailable(className: String): Boolean {
            return try {
                // Class.forName also initializes the class. Only ClassNotFoundException is caught;
                // linkage errors propagate.
                Class.forName(className)
                true
            } catch (e: ClassNotFoundException) {
                k_2.w("Could not find $className. If expected, import the dependency into your app.")
                false
            }
        }
        @ColorInt
        @JvmStatic
        fun withAlpha(
            @ColorInt color: Int,
            alpha: Int
        ): Int {
            // Scales the colour's own alpha, with alpha in 0..255. 128 with alpha 128 gives 16384
            // / 255 = 64, truncated.
            val scaled = Color.alpha(color) * alpha / 255
            return ColorUtils.setAlphaComponent(color, scaled)
        }
        @JvmStatic
        fun getSystemZoneId(): TimeZoneCompat {
            val zoneId = ZoneId.systemDefault()
            return if (zoneId is ZoneOffset) {
                val utcOffset = UtcOffset(zoneId)
                FixedOffsetZone(utcOffset, zoneId)
            } else if (try { zoneId.rules.isFixedOffset } catch (e: ArrayIndexOutOfBoundsException) { false }) {
                // ZoneId.normalized returns a ZoneOffset whenever the rules are fixed, so this
                // cast holds after the check above.
                val zoneOffset = zoneId.normalized() as ZoneOffset
                val utcOffset = UtcOffset(zoneOffset)
                FixedOffsetZone(utcOffset, zoneId)
            } else {
                TimeZoneCompat(zoneId)
            }
        }
        @JvmStatic
        @Throws(IOException::class)
        fun decodeRotatedBitmap(length: Int, data: ByteArray): Bitmap {
            // Only the first length bytes are decoded, but the orientation is read from the whole
            // array.
            val decoded = BitmapFactory.decodeByteArray(data, 0, length, null)
                ?: throw ParserException.createForMalformedContainer("Could not decode image data", IllegalStateException())
            val orientation = ByteArrayInputStream(data).use {
                CoreController(it).readOrientation()
            }
            // Maps the EXIF orientation value to a clockwise rotation.
            val rotationAngle = when (orientation) {
                3, 4 -> 180
                5, 8 -> 270
                6, 7 -> 90
                else -> 0
            }
            // Orientation 1 and unknown values return the decoded bitmap without a copy.
            if (rotationAngle == 0) return decoded
            return Matrix().run {
                postRotate(rotationAngle.toFloat())
                Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, this@run, false)
            }
        }
        @JvmStatic
        fun escapeBytes(input: ByteString): String {
            val sb = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                val c = input.byteAt(i)
                when (c) {
                    '\"'.code.toByte() -> sb.append("\\\"")
                    '\''.code.toByte() -> sb.append("\\'")
                    '\\'.code.toByte() -> sb.append("\\\\")
                    '\u0007'.code.toByte() -> sb.append("\\a")
                    '\b'.code.toByte() -> sb.append("\\b")
                    '\u000c'.code.toByte() -> sb.append("\\f")
                    '\n'.code.toByte() -> sb.append("\\n")
                    '\r'.code.toByte() -> sb.append("\\r")
                    '\t'.code.toByte() -> sb.append("\\t")
                    '\u000b'.code.toByte() -> sb.append("\\v")
                    else -> if (c >= 0x20 && c <= 0x7e) {
                        sb.append(c.toInt().toChar())
                    } else {
                        sb.append('\\')
                        // Bytes outside 0x20..0x7e, including every negative byte, become a
                        // three-digit octal escape. The masks drop the sign extension, so byte
                        // 0x80 (-128) gives "\200" and 0xFF gives "\377".
                        sb.append(((c.toInt().ushr(6) and 3) + '0'.code).toChar())
                        sb.append(((c.toInt().ushr(3) and 7) + '0'.code).toChar())
                        sb.append(((c.toInt() and 7) + '0'.code).toChar())
                    }
                }
            }
            return sb.toString()
        }
        @Composable
        @JvmStatic
        fun getFloatResource(@DimenRes resId: Int): Float {
            // Reads the context of the current composition. Resources.getFloat is available from
            // API 29.
            val resources = LocalContext.current.resources
            return resources.getFloat(resId)
        }
        @JvmStatic
        fun resolveColor(
            @AttrRes colorAttributeResId: Int,
            context: Context,
            @ColorInt fallback: Int
        ): Int {
            val resolvedColor = ThemeUtils.resolveAttribute(context, colorAttributeResId)?.run {
                // A non-zero resourceId means the attribute points to a colour resource. Otherwise
                // data holds the colour literal. An unresolved attribute gives fallback.
                if (resourceId != 0) context.getColor(resourceId) else data
            }
            return resolvedColor ?: fallback
        }
        @JvmStatic
        fun resolveViewColor(@AttrRes attributeResId: Int, view: View): Int {
            val context = view.context
            val typedValue = ThemeUtils.resolveRequiredAttribute(view.context, attributeResId, view.javaClass.canonicalName)
            if (typedValue.resourceId != 0) {
                return context.getColor(typedValue.resourceId)
            }
            return typedValue.data
        }
        @JvmStatic
        fun loadEmojiConsistencySet(): Set<*> {
            return try {
                val clazz = Class.forName("android.text.EmojiConsistency")
                val result = clazz.getMethod("getEmojiConsistencySet").invoke(null)
                // A missing class, a failed call, a non-set result or any non-IntArray element
                // yields an empty set.
                val set = result as? Set<*> ?: return emptySet<Any>()
                if (set.all { it is IntArray }) set else emptySet<Any>()
            } catch (t: Throwable) {
                emptySet<Any>()
            }
        }
        @JvmStatic
        fun getSdkCache(sdkInstance: SdkComponents): AnalyticsTracker {
            return trackers.getOrCreate(sdkInstance.instanceConfig.appId) {
                AnalyticsTracker(sdkInstance)
            } as AnalyticsTracker
        }
        /** The instances' analytics trackers, one per app id. */
        private val trackers = cache.InstanceCache(2)
        @JvmStatic
        @JvmName("getSdkController")
        internal fun getSdkController(sdkInstance: SdkComponents): SessionController {
            return SessionController.sharedKey.getOrCreate(sdkInstance.instanceConfig.appId) {
                SessionController(sdkInstance)
            } as SessionController
        }
        @JvmStatic
        fun keyAction(event: KeyEvent): Int =
            when (event.action) {
                KeyEvent.ACTION_DOWN -> 2
                KeyEvent.ACTION_UP -> 1
                else -> 0
            }
        @JvmStatic
        fun hasLinkAnnotation(annotatedString: androidx.compose.ui.text.e_2): Boolean {
            val length = annotatedString.a.length
            val ranges = annotatedString.d
            if (ranges != null) {
                for (i in 0 until ranges.size) {
                    val range = ranges[i]
                    if (range.a is androidx.compose.ui.text.j_2 &&
                        androidx.compose.ui.text.f_2.c(0, length, range.b, range.c)
                    ) {
                        return true
                    }
                }
            }
            return false
        }
        // True when the relative luminance (CIE Y) of the sRGB colour is above one half.
        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            // Only the value 0 is caught here. Any other colour is judged by RGB alone, ignoring
            // alpha.
            if (color == Color.TRANSPARENT) return false
            val red = Color.red(color) / 255.0
            val linearRed = if (red < 0.04045) red / 12.92 else ((red + 0.055) / 1.055).pow(2.4)
            val green = Color.green(color) / 255.0
            val linearGreen = if (green < 0.04045) green / 12.92 else ((green + 0.055) / 1.055).pow(2.4)
            val blue = Color.blue(color) / 255.0
            val linearBlue = if (blue < 0.04045) blue / 12.92 else ((blue + 0.055) / 1.055).pow(2.4)
            // Mid grey 0x808080 gives about 0.216, so it counts as dark. Each channel needs about
            // 188 to cross 0.5.
            val luminance = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
            return luminance / 100.0 > 0.5
        }
        @JvmStatic
        fun isEmptyContent(content: CampaignAttributes?): Boolean {
            // Null counts as empty. Content is empty only when every text field is null or empty
            // and there are no items.
            if (content == null) return true
            return content.title.isNullOrEmpty() &&
                    content.subtitle.isNullOrEmpty() &&
                    content.message.isNullOrEmpty() &&
                    content.summary.isNullOrEmpty() &&
                    content.footer.isNullOrEmpty() &&
                    content.caption.isNullOrEmpty() &&
                    content.items.isEmpty()
        }
        @JvmStatic
        fun jsonArrayToList(array: JSONArray): ArrayList<Any?> {
            val list = ArrayList<Any?>(array.length())
            for (index in 0 until array.length()) {
                list.add(
                    when (val value = array.opt(index)) {
                        // JSONObject.NULL becomes Kotlin null. Nested arrays and objects are
                        // converted recursively, so the result holds only plain lists and maps.
                        null, JSONObject.NULL -> null
                        is JSONArray -> jsonArrayToList(value)
                        is JSONObject -> jsonObjectToMap(value)
                        else -> value
                    }
                )
            }
            return list
        }
        @JvmStatic
        fun jsonObjectToMap(obj: JSONObject): HashMap<String, Any?> {
            return HashMap<String, Any?>().apply {
                obj.keys().forEach { key ->
                    when (val value = obj.opt(key)) {
                        // Null and JSONObject.NULL are stored as a null value, so the key is kept.
                        null, JSONObject.NULL -> put(key, null)
                        is JSONObject -> put(key, jsonObjectToMap(value))
                        is JSONArray -> put(key, jsonArrayToList(value))
                        else -> put(key, value)
                    }
                }
            }
        }
        @JvmStatic
        fun blendColorAlpha(alphaFraction: Float, @ColorInt background: Int, @ColorInt color: Int): Int {
            // The alpha is scaled and rounded, then composited over background. Alpha 255 with
            // fraction 0.5 rounds 127.5 to 128.
            val foreground = ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * alphaFraction))
            return ColorUtils.compositeColors(foreground, background)
        }
    }
    abstract fun setEnabled(enabled: Boolean)
    abstract fun setTransformationMethod(transformationMethod: TransformationMethod?): TransformationMethod?
    abstract fun applyInputFilters(inputFilters: Array<InputFilter>): Array<InputFilter>
    abstract fun isActive(): Boolean
    abstract val hasher: c_2
    abstract fun setChecked(checked: Boolean)
}
