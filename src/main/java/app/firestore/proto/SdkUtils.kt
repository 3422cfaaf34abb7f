/*
 * Gathers static helpers that turn stored forms into runtime types and back. Ints and byte blobs
 * become WorkManager states, policies, network types and trigger sets; org.json values become
 * kotlinx JsonElement trees or plain maps and lists; pairs of 32-bit values are packed into one
 * Long. Other helpers build outgoing data: connection requests, event and campaign JSON, theme
 * colors resolved from config strings with resource fallbacks, data points written only after
 * user-state checks, and parsers for space-padded integer fields. The JSON converters call each
 * other recursively, and the payload builders reuse toJsonValue and jsonObjectToMap. The companion
 * holds no state of its own except six volatile nullable cache slots.
 */
package app.firestore.proto

import android.content.Context
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.inputmethod.EditorInfo
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.sp
import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo.State
import cache.SharedCache
import checks.isInstanceEnabled
import checks.isUserContextValid
import colors.UserColors
import com.google.android.gms.tasks.Task
import com.moengage.core.internal.model.AttributeType
import com.moengage.core.internal.model.DataTypes
import com.moengage.core.model.data.UserAttributeLevel
import config.ConfigStore
import core.InstanceProvider
import core.SdkInstanceManager
import deletion.UserDeletionTracker
import app.storage.entity.DataPointEntity
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.time.DateTimeException
import java.util.Collections
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.time.toJavaInstant
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.datetime.DateTimeArithmeticException
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.toJavaZoneOffset
import kotlinx.datetime.toKotlinLocalDateTime
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import logging.Logger
import mapping.toRestPayload
import model.Attribute
import model.DataPoint
import app.sdk.SdkComponents as SdkInstance
import org.json.JSONArray
import org.json.JSONObject
import parser.NumberSpanParserOperation
import parser.ParserStructure
import parser.PlainStringParserOperation
import parser.UnsignedIntConsumer
import parsing.concat
import pending.PendingCallbacks
import prefs.PreferenceStore
import request.AuthenticationType
import request.ConnectionRequest
import request.JwtAuthentication
import request.KeyPersonPayload
import request.NoAuthentication
import request.SessionTokenAuthentication
import request.SocketSubscriptionPayload
import session.ConnectionInput
import snapshot.ConfigSnapshot
import storage.DataPointStore
import tasks.DirectExecutor
import theme.ThemeColors
import themeconfig.ThemeConfig
import trace.SlotWriterTraceBuilder
import moe.welrolor.GeoLocation
import tracing.SdkFailure
import tracing.StorageError
import tracing.UserStateError
import tracingbuilder.SourceTraceBuilder
import transport.ResponseFrame
import trigger.CampaignStatsRequest
import trigger.EventTriggerRequest
import utils.isIsoDate

/**
 * Abstract holder whose helpers all sit in the companion and are called statically; instances
 * exist only as subclasses, which inherit the three no-op stream callbacks declared at the end.
 */
abstract class SdkUtils {

    companion object {
        /** The work state stored as [value] in the work database. */
        @JvmStatic
        fun intToState(value: Int): androidx.work.WorkInfo.State =
            androidx.work.impl.model.WorkTypeConverters.intToState(value)

        /** The backoff policy stored as [value] in the work database. */
        @JvmStatic
        fun intToBackoffPolicy(value: Int): androidx.work.BackoffPolicy =
            androidx.work.impl.model.WorkTypeConverters.intToBackoffPolicy(value)

        /** The network type stored as [value] in the work database. */
        @JvmStatic
        fun intToNetworkType(value: Int): androidx.work.NetworkType =
            androidx.work.impl.model.WorkTypeConverters.intToNetworkType(value)

        /** The network request stored as [bytes] in the work database; null when none was stored. */
        @JvmStatic
        fun bytesToNetworkRequest(bytes: ByteArray): android.net.NetworkRequest? =
            app.conversation.dispatch.WorkConstraints.toNetworkRequest(bytes)

        /** The content uri triggers stored as [bytes] in the work database. */
        @JvmStatic
        fun byteArrayToSetOfTriggers(bytes: ByteArray): Set<androidx.work.Constraints.ContentUriTrigger> =
            androidx.work.impl.model.WorkTypeConverters.byteArrayToSetOfTriggers(bytes)

        /** The application context of [context]. */
        @JvmStatic
        fun getAppContext(context: Context): Context = context.applicationContext

        /** The kind of device the app runs on: a TV (leanback) or a mobile one. */
        @JvmStatic
        fun getDeviceType(context: Context): com.moengage.core.internal.model.DeviceType =
            if (context.packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK)) {
                // Leanback is the platform feature that TV devices declare; any device without it,
                // tablets included, is reported as MOBILE.
                com.moengage.core.internal.model.DeviceType.TV
            } else {
                com.moengage.core.internal.model.DeviceType.MOBILE
            }

        @JvmField
        @Volatile
        var primaryCache: SharedCache? = null

        @JvmField
        @Volatile
        var secondaryCache: SharedCache? = null

        @JvmField
        @Volatile
        var tertiaryCache: SharedCache? = null

        @JvmField
        @Volatile
        var quaternaryCache: SharedCache? = null

        @JvmField
        @Volatile
        var quinaryCache: SharedCache? = null

        @JvmField
        @Volatile
        var senaryCache: SharedCache? = null

        /**
         * Returns `true` when the instance is enabled and tracking has not been opted out in storage.
         */
        @JvmStatic
        fun isTrackingEnabled(context: Context, sdkInstance: SdkInstance): Boolean {
            // The repository is looked up before the enabled check runs, so it is resolved even
            // for a disabled instance; tracking counts as on only when the instance is enabled and
            // the stored tracking state is not opted out.
            val sdkMeta = InstanceProvider.getRepository(context, sdkInstance)
            return isInstanceEnabled(sdkInstance) &&
                !(sdkMeta.storage.preferences as PreferenceStore).getTrackingState().isOptedOut
        }

        /**
         * Only the PORTFOLIO level yields true; any other attribute level yields false.
         */
        @JvmStatic
        fun isPortfolioAttribute(attribute: Attribute): Boolean =
            attribute.attributeLevel == UserAttributeLevel.PORTFOLIO

        /**
         * Interleaves two strings of equal or differing lengths (with the second string's length
         * being at most one less than the first). The resulting string alternates characters from
         * the first and second strings.
         */
        @JvmStatic
        fun interleaveStrings(str1: String, str2: String): String {
            // diff must be 0 or 1: str1 may be exactly one character longer than str2 but never
            // shorter, and any other pair makes require throw IllegalArgumentException.
            val diff = str1.length - str2.length
            require(diff in 0..1) { "Invalid input received" }

            // The capacity is the exact output length, so the builder never has to grow.
            val result = StringBuilder(str1.length + str2.length)

            // Example: "ace" and "bd" give a, b, c, d, e, so "abcde"; equal lengths such as "ab"
            // and "xy" give "axby". When str1 is longer, its last character has no partner and is
            // appended alone.
            for (i in str1.indices) {
                result.append(str1[i])
                if (str2.length > i) {
                    result.append(str2[i])
                }
            }

            return result.toString()
        }

        @JvmStatic
        fun validateAppId(data: Bundle) {
            // A trailing _DEBUG suffix is cut at its first occurrence, so "abc_DEBUG" becomes
            // "abc"; a value without the suffix is kept unchanged.
            val appId: String? = data.getString("moe_app_id", null)?.let {
                if (it.endsWith("_DEBUG")) {
                    it.substring(0, it.indexOf("_DEBUG"))
                } else {
                    it
                }
            }
            // With no moe_app_id in the bundle, appId is null and the method returns without
            // looking up any instance.
            if (appId != null) {
                val instance = SdkInstanceManager.getInstance(appId)
                if ((instance == null || !InstanceProvider.getCoreState(instance).initialisation.isCompleted) &&
                    PendingCallbacks.byAppId.get(appId) != null
                ) {
                    throw ClassCastException()
                }
            }
        }

        /**
         * Parses a color string, falling back to the given color resource when it is invalid.
         */
        @JvmStatic
        fun getColorOrDefault(context: Context, fallbackColor: Int, fillColor: String?): Int {
            // An IllegalArgumentException or StringIndexOutOfBoundsException from parsing, for
            // example for an unknown name such as "notacolor", makes the method return the
            // fallback resource color; any other exception propagates to the caller.
            return try {
                android.graphics.Color.parseColor(fillColor)
            } catch (throwable: IllegalArgumentException) {
                context.getColor(fallbackColor)
            } catch (throwable: StringIndexOutOfBoundsException) {
                context.getColor(fallbackColor)
            }
        }

        /**
         * Returns an immutable one-element set, so adding to it or removing from it throws
         * UnsupportedOperationException.
         */
        @JvmStatic
        fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

        @JvmStatic
        fun setSurroundingText(
            info: EditorInfo,
            textAfterCursor: CharSequence?,
            cursorRelativePosition: Int,
            trailingAnchorPosition: Int
        ) {
            // Extras can be null on a fresh EditorInfo; creating the bundle here keeps the three
            // puts below from failing on a null bundle.
            if (info.extras == null) {
                info.extras = Bundle()
            }
            var surroundingText: CharSequence? = null
            if (textAfterCursor != null) {
                // SpannableStringBuilder copies the text, so later changes to the caller's
                // CharSequence do not reach the stored value; a null input is stored as a null
                // value under the key.
                surroundingText = SpannableStringBuilder(textAfterCursor)
            }
            // These keys are the extras names used by androidx EditorInfoCompat, so its
            // surrounding-text readers find the values written here.
            info.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                surroundingText
            )
            // The head and end positions are stored unchecked; nothing here enforces an order
            // between them or keeps them within the text length.
            info.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD",
                cursorRelativePosition
            )
            info.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END",
                trailingAnchorPosition
            )
        }

        /**
         * Builds a parser that accepts a number whose length lies between min and max, plus
         * space-padded forms up to cutoffAt. Every bound gains one when isNegative, to count the
         * leading minus sign. min must be non-null, because min!! throws NullPointerException; a
         * null max means no upper bound and a null cutoffAt counts as 0.
         */
        @JvmStatic
        fun buildOptionalFormat(
            min: Int?,
            max: Int?,
            cutoffAt: Int?,
            zeroPadding: kotlinx.datetime.internal.format.r_2,
            padding: String,
            isNegative: Boolean
        ): ParserStructure {
            var minValue = min!! + (if (isNegative) 1 else 0)
            val maxValue = max?.plus(if (isNegative) 1 else 0) ?: Int.MAX_VALUE
            val cutOffAt = cutoffAt ?: 0
            // rightOffset is the longest length that still needs a space-padded alternative, and
            // it never exceeds maxValue.
            val rightOffset = minOf(maxValue, cutOffAt)

            // Fast path with no padding. Example: min=1, max=null, cutoffAt=null, not negative
            // gives minValue=1, maxValue=Int.MAX_VALUE, cutOffAt=0 and rightOffset=0; since 1 >=
            // 0, the result is a single section for lengths 1 to Int.MAX_VALUE.
            if (minValue >= rightOffset && cutOffAt <= maxValue) return buildFormatSection(
                isNegative,
                zeroPadding,
                padding,
                minValue,
                maxValue
            )

            // The seed is a section of exactly minValue characters; it becomes the innermost
            // alternative of the chain built by the loop below.
            var missingPart = buildFormatSection(
                isNegative,
                zeroPadding,
                padding,
                minValue,
                minValue
            )
            // Each extra length is either parsed directly or as a space followed by the shorter form.
            while (minValue < rightOffset) {
                // Trace with min=1, max=4, cutoffAt=3, not negative: rightOffset=3, so the loop
                // runs for lengths 2 and 3 and ends with a choice of 3 digits, or a space followed
                // by (2 digits, or a space followed by 1 digit).
                minValue++
                missingPart = ParserStructure(
                    emptyList(),
                    listOf(
                        buildFormatSection(isNegative, zeroPadding, padding, minValue, minValue),
                        concat(
                            listOf(
                                ParserStructure(listOf(PlainStringParserOperation(" ")), emptyList()),
                                missingPart
                            )
                        )
                    )
                )
            }

            // When cutoffAt exceeds maxValue, the gap is required padding. With max=2 and
            // cutoffAt=4, the parser first expects exactly two spaces and then the chain built for
            // lengths up to 2.
            if (cutOffAt > maxValue) {
                return concat(
                    listOf(
                        ParserStructure(
                            listOf(PlainStringParserOperation(" ".repeat(cutOffAt - maxValue))),
                            emptyList()
                        ),
                        missingPart
                    )
                )
            }

            // Reaching here means cutOffAt is at most maxValue. The equal case returns the chain
            // alone; otherwise lengths cutOffAt+1 to maxValue are offered as a plain section
            // beside the padded chain. In the trace above, that is a 4-digit section next to the
            // 1-to-3 chain.
            return if (cutOffAt == maxValue) {
                missingPart
            } else {
                ParserStructure(
                    emptyList(),
                    listOf(
                        buildFormatSection(isNegative, zeroPadding, padding, cutOffAt + 1, maxValue),
                        missingPart
                    )
                )
            }
        }

        /**
         * Builds the parser for one span: an optional leading "-" followed by an unsigned integer
         * whose length bounds are left and right minus the width of the sign.
         */
        @JvmStatic
        fun buildFormatSection(
            isNegative: Boolean,
            zeroPadding: kotlinx.datetime.internal.format.r_2,
            padding: String,
            left: Int,
            right: Int
        ): ParserStructure {
            val withSign = if (isNegative) 1 else 0
            // At least one digit must remain after the sign, so right must be 1 or more, or 2 or
            // more when negative; otherwise check throws IllegalStateException.
            check(right >= withSign + 1)
            val fullStructure = buildList<Any> {
                if (isNegative) add(PlainStringParserOperation("-"))
                // Example: isNegative with left=3 and right=5 yields "-" followed by a consumer
                // for 2 to 4 digits.
                add(
                    NumberSpanParserOperation(
                        listOf(
                            UnsignedIntConsumer(
                                left - withSign,
                                right - withSign,
                                zeroPadding,
                                padding,
                                isNegative
                            )
                        )
                    )
                )
            }
            return ParserStructure(fullStructure, emptyList())
        }

        /**
         * Inverse of toWorkState: each State maps to the int stored for it, from 0 for ENQUEUED to
         * 5 for CANCELLED.
         */
        @JvmStatic
        fun stateToInt(state: State) =
            when (state) {
                State.ENQUEUED -> 0
                State.RUNNING -> 1
                State.SUCCEEDED -> 2
                State.FAILED -> 3
                State.BLOCKED -> 4
                State.CANCELLED -> 5
            }

        @JvmStatic
        fun jsonArrayToList(array: JSONArray): JsonArray {
            val list = mutableListOf<JsonElement>()
            for (i in 0 until array.length()) {
                when (val value = array.get(i)) {
                    is JSONObject -> list.add(jsonObjectToMap(value))
                    is JSONArray -> list.add(jsonArrayToList(value))
                    // JSONObject.NULL is matched ahead of the else branch; there, toJsonValue
                    // would turn it into the JSON string "null" instead of JsonNull.
                    JSONObject.NULL -> list.add(JsonNull)
                    else -> list.add(toJsonValue(value))
                }
            }
            return JsonArray(list)
        }

        /**
         * The order of checks matters. Arrays recognised by isArrayValue are wrapped in a
         * JSONArray and converted first. A Date becomes its epoch milliseconds, so Date(0) gives
         * 0. Any unmatched type is stored as the string from its toString().
         */
        @JvmStatic
        fun toJsonValue(value: Any): JsonElement =
            when {
                isArrayValue(value) -> jsonArrayToList(JSONArray(value))
                value is Number -> JsonPrimitive(value)
                value is String -> JsonPrimitive(value)
                value is Boolean -> JsonPrimitive(value)
                value is Date -> JsonPrimitive(value.time)
                value is JSONArray -> jsonArrayToList(value)
                value is JSONObject -> jsonObjectToMap(value)
                else -> JsonPrimitive(value.toString())
            }

        @JvmStatic
        fun jsonObjectToMap(obj: JSONObject): JsonObject {
            val map = mutableMapOf<String, JsonElement>()
            for (key in obj.keys()) {
                when (val value = obj.get(key)) {
                    is JSONObject -> map[key] = jsonObjectToMap(value)
                    is JSONArray -> map[key] = jsonArrayToList(value)
                    JSONObject.NULL -> map[key] = JsonNull
                    else -> map[key] = toJsonValue(value)
                }
            }
            return JsonObject(map)
        }

        /**
         * Converts through java.time by shifting the instant by the fixed offset: with offset
         * +02:00 the result reads two hours later than the same instant at UTC.
         */
        @OptIn(ExperimentalTime::class)
        @JvmStatic
        fun Instant.toLocalDateTime(offset: UtcOffset): LocalDateTime = try {
            java.time.LocalDateTime.ofInstant(toJavaInstant(), offset.toJavaZoneOffset())
                .toKotlinLocalDateTime()
        } catch (e: DateTimeException) {
            // LocalDateTime.ofInstant throws DateTimeException when the result falls outside
            // java.time's supported year range; both that exception and IllegalArgumentException
            // are rethrown as DateTimeArithmeticException, so callers handle a single exception
            // type.
            throw DateTimeArithmeticException(e)
        } catch (e: IllegalArgumentException) {
            throw DateTimeArithmeticException(
                "Can not convert instant " +
                        this +
                        " to LocalDateTime to perform computations",
                e
            )
        }

        @JvmStatic
        fun jsonToHashMap(obj: JSONObject): HashMap<String, Any?> {
            val map = HashMap<String, Any?>()
            for (key in obj.keys()) map[key] = unwrapJsonValue(obj.get(key))
            return map
        }

        @JvmStatic
        fun deserializeWorkIds(bytes: ByteArray): androidx.work.impl.utils.g_2 {
            if (bytes.isEmpty()) {
                return androidx.work.impl.utils.g_2(null)
            }
            ByteArrayInputStream(bytes).use { byteArrayIS ->
                ObjectInputStream(byteArrayIS).use { objectIS ->
                    val numWorkSpecIds = objectIS.readInt()
                    // A stream that ends early makes readInt throw, and nothing here catches it,
                    // so the exception leaves this method.
                    val target = IntArray(numWorkSpecIds)
                    for (i in 0 until numWorkSpecIds) {
                        target[i] = objectIS.readInt()
                    }
                    val numWorkSpecVersions = objectIS.readInt()
                    val workSpecVersions = IntArray(numWorkSpecVersions)
                    for (i in 0 until numWorkSpecVersions) {
                        workSpecVersions[i] = objectIS.readInt()
                    }
                    return androidx.work.impl.utils.h_2.c(workSpecVersions, target)
                }
            }
        }

        @JvmStatic
        fun formatSize(rawSize: Long): String {
            val length = (rawSize shr 32).toInt()
            val breadth = (rawSize and 0xffffffffL).toInt()
            return "$length x $breadth"
        }

        @JvmStatic
        fun buildRequest(
            input: ConnectionInput,
            appId: String,
            authenticationType: AuthenticationType
        ): ConnectionRequest {
            // User fields are copied unchanged, and the subscription and key-person payloads are
            // built from settings; appId goes only into the subscription payload.
            val settings = input.settings
            val user = input.user
            val restUserId = user.restUserId
            val socketId = user.restUserId
            val firstName = user.firstName
            val lastName = user.lastName
            val email = user.email
            val shopperLocale = user.shopperLocale
            val loginTimestamp = user.loginTimestamp
            val clientRestPayloadList = user.clientRestPayloadList
            // Every session is mapped with the same socketId and environment, in the order of
            // input.sessions.
            val sessionRestPayloadList =
                input.sessions.map { data -> data.toRestPayload(socketId, input.environment) }
            val socketSubscriptionPayload = settings.subscription.run {
                SocketSubscriptionPayload(
                    type, version, apiPin, requestId, events, appId, socketId
                )
            }
            val keyPersonPayload = settings.keyPerson.run { KeyPersonPayload(api) }
            // At most one of jwt and authToken can be non-null. A JwtAuthentication fills
            // jwtAuthToken, a SessionTokenAuthentication fills sessionToken, and any other type,
            // such as NoAuthentication, leaves both null.
            val jwt = when (authenticationType) {
                is JwtAuthentication -> authenticationType.token
                else -> null
            }

            val authToken = when (authenticationType) {
                is SessionTokenAuthentication -> authenticationType.token
                else -> null
            }

            val accountSuspended = input.account.isSuspended

            return ConnectionRequest(
                restUserId = restUserId,
                firstName = firstName,
                lastName = lastName,
                email = email,
                shopperLocale = shopperLocale,
                loginTimestamp = loginTimestamp,
                clientRestPayloadList = clientRestPayloadList,
                sessionRestPayloadList = sessionRestPayloadList,
                socketSubscriptionPayload = socketSubscriptionPayload,
                keyPersonPayload = keyPersonPayload,
                sessionToken = authToken,
                jwtAuthToken = jwt,
                isConnectionSuspended = accountSuspended
            )
        }

        @JvmStatic
        fun buildRequestWithDefault(input: ConnectionInput, appId: String) =
            buildRequest(input, appId, input.sessionToken?.let(::SessionTokenAuthentication) ?: NoAuthentication)

        /**
         * Checks run in order: user context validity, then pending user deletion, then the storage
         * write. A failing check logs, reports UserStateError through onFailure and returns before
         * anything is written. Each path invokes at most one callback, and either callback may be
         * null.
         */
        @JvmStatic
        fun insertDataPoint(
            context: Context,
            inputPoint: DataPoint,
            sdkInstance: SdkInstance,
            onFailure: ((SdkFailure) -> Unit)?,
            onSuccess: (() -> Unit)?
        ) {
            if (!isUserContextValid(sdkInstance)) {
                sdkInstance.logger.log { "User context is not valid, data tracking is disabled" }
                onFailure?.invoke(
                    SdkFailure(UserStateError, "User context is not valid, data tracking is disabled", null)
                )
                return
            }

            // getOrCreate builds a UserDeletionTracker only when none is stored yet for this
            // instanceId.
            val deleteState = InstanceProvider.userDeletionTrackers.getOrCreate(
                sdkInstance.instanceMeta.instanceId
            ) { UserDeletionTracker(sdkInstance) } as UserDeletionTracker

            if (deleteState.isDeletionInProgress) {
                sdkInstance.logger.log { "User deletion is in progress, data write blocked" }
                onFailure?.invoke(
                    SdkFailure(UserStateError, "User deletion is in progress, data write blocked", null)
                )
                return
            }

            // The entity gets id -1L together with the point's time and details.
            val dataPoint = DataPointEntity(-1L, inputPoint.time, inputPoint.details)
            val writeCount = (InstanceProvider.getRepository(context, sdkInstance).storage.dataPoints as DataPointStore)
                .insert(dataPoint)

            // A negative write result counts as a storage failure and is reported with
            // StorageError; zero or more counts as success.
            if (writeCount >= 0L) {
                onSuccess?.invoke()
            } else {
                onFailure?.invoke(SdkFailure(StorageError, "Failed to insert data point into storage", null))
            }
        }

        /**
         * Draws a tinted icon followed by the title in a Row, with the icon forced into a square
         * as tall as the measured title text; the color passed as padding colors the text, and
         * spark tints the icon.
         */
        @Composable
        @JvmStatic
        fun AiTag(
            padding: Color,
            spark: Color,
            modifier: Modifier = Modifier,
            title: String = stringResource(id = 2131952080),
            titleStyle: TextStyle =
                TextStyle.Default.copy(
                    fontSize = 12.sp,
                    fontWeight = androidx.compose.ui.text.font.l_2.b,
                    lineHeight = 14.32.sp
                )
        ) {
            Row(
                modifier = modifier.padding(start = dimensionResource(id = 2131166339))
            ) {
                // The text is measured during composition, and the height is recomputed only when
                // title, titleStyle or textMeasurer change, since those are the remember keys.
                val textMeasurer = rememberTextMeasurer()
                val titleHeight = remember(title, titleStyle, textMeasurer) {
                    derivedStateOf { textMeasurer.measure(title, titleStyle).size.height }
                }
                // The icon is sized to the height of the measured title text.
                val iconSize = with(LocalDensity.current) { titleHeight.value.toDp() }
                // The layout lambda ignores the incoming constraints and measures the image at a
                // fixed size-by-size square placed at the top-left; for example, a 17 px title
                // height gives a 17 by 17 px icon.
                val iconLayout: MeasureScope.(Measurable, Constraints) -> MeasureResult =
                    remember(iconSize) {
                        { measurable, _ ->
                            val size = iconSize.roundToPx()
                            val placeable = measurable.measure(Constraints.fixed(size, size))
                            layout(placeable.width, placeable.height) { placeable.place(0, 0) }
                        }
                    }

                // A null contentDescription leaves the icon unannounced by accessibility services,
                // so only the title is read.
                Image(
                    painter = painterResource(id = 2131231150),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .padding(top = dimensionResource(id = 2131166382))
                            .testTag("ZuicIcAiTag")
                            .layout(iconLayout),
                    colorFilter = ColorFilter.tint(spark)
                )

                // Before drawing, the title style gets includeFontPadding=true through
                // withPlatformTextStyle.
                Text(
                    text = title,
                    modifier =
                        androidx.compose.foundation.k_2.a(Modifier)
                            .padding(
                                start = dimensionResource(id = 2131166346),
                                top = dimensionResource(id = 2131166382),
                                end = dimensionResource(id = 2131166339),
                                bottom = dimensionResource(id = 2131166382)
                            ),
                    color = padding,
                    style =
                        titleStyle
                            .withPlatformTextStyle()
                )
            }
        }

        /**
         * The raw bits of val1 go into the high 32 bits and those of val2 into the low 32. The
         * mask on v2 is needed because a negative float has its sign bit set, and toLong would
         * sign-extend it over the high half. Example: 1f and 2f give 0x3F800000_40000000.
         */
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = java.lang.Float.floatToRawIntBits(val1).toLong()
            val v2 = java.lang.Float.floatToRawIntBits(val2).toLong() and 0xFFFFFFFFL
            return v1 shl 32 or v2
        }

        @JvmStatic
        fun ArrayList<com.google.android.play.integrity.internal.r_2>.toEventBundles(): ArrayList<Bundle> {
            val responseParameters = ArrayList<Bundle>()
            this.forEach { event ->
                val eventBundle = Bundle()
                eventBundle.putInt("event_type", event.a)
                eventBundle.putLong("event_timestamp", event.b)
                responseParameters.add(element = eventBundle)
            }
            return responseParameters
        }

        @JvmStatic
        fun TextStyle.withPlatformTextStyle(): TextStyle {
            return copy(
                platformStyle =
                    PlatformTextStyle(
                        includeFontPadding = true
                    )
            )
        }

        /**
         * Only Date and the two location types get their own type; numbers, strings and every
         * other value fall into GENERAL.
         */
        @JvmStatic
        fun getAttributeType(attribute: Any) = when (attribute) {
            is Date -> AttributeType.TIMESTAMP
            is Location, is GeoLocation -> AttributeType.LOCATION
            else -> AttributeType.GENERAL
        }

        /**
         * A task that is already complete returns its result or throws without suspending. An
         * exception takes precedence over cancellation: it is thrown as-is, and only a task
         * cancelled without an exception throws CancellationException.
         */
        @JvmStatic
        suspend fun <T> Task<T>.awaitTask(): T {
            // fast path
            if (isComplete) {
                val e = exception
                return if (e == null) {
                    if (isCanceled) {
                        throw CancellationException("Task $this was cancelled normally.")
                    } else {
                        result
                    }
                } else {
                    throw e
                }
            }

            // The listener is added with DirectExecutor and maps completion the same way as the
            // fast path: an exception resumes with that exception, a cancelled task cancels the
            // continuation, and otherwise the result is returned. Nothing here cancels the Task
            // when the waiting coroutine is cancelled.
            return suspendCancellableCoroutine { cont ->
                addOnCompleteListener(DirectExecutor) {
                    val e = exception
                    if (e == null) {
                        if (isCanceled) cont.cancel() else cont.resume(result)
                    } else {
                        cont.resumeWithException(e)
                    }
                }
            }
        }

        @JvmStatic
        fun buildEventPayload(event: EventTriggerRequest): JsonObject {
            val identifiers = event.contexts
            val screenName = event.screenName
            val screenIdentifier = event.identifiers
            val params = event.queryParams

            val data = buildJsonObject {
                // The nested event object carries name, time and attributes, with attributes
                // converted through toJsonValue.
                event.event?.let {
                    put(
                        "event",
                        buildJsonObject {
                            put("name", it.name)
                            put("time", it.time)
                            put("attributes", toJsonValue(it.attributes))
                        }
                    )
                }
                if (screenIdentifier.isNotEmpty()) {
                    put("identifiers", screenIdentifier)
                }
                put("query_params", params.toJsonObject())
                if (!screenName.isNullOrBlank()) {
                    put("screen_name", screenName)
                }

                // Each context string becomes a JSON string in an array, in the same order.
                if (!identifiers.isNullOrEmpty()) {
                    put("contexts", JsonArray(identifiers.map { JsonPrimitive(it) }))
                }

                event.campaignContext?.let {
                    put("campaign_context", toJsonValue(it.payload))
                }
            }

            return data
        }

        @JvmStatic
        fun buildCampaignPayload(request: CampaignStatsRequest): JsonObject {
            val campaigns = request.campaigns
            val sessionIdentifiers = request.identifiers
            val contexts = request.contexts
            val screenName = request.screenName
            val queryParams = request.queryParams
            val data = buildJsonObject {
                put("query_params", queryParams.toJsonObject())

                if (!screenName.isBlank()) {
                    put("screen_name", screenName)
                }
                if (contexts.isNotEmpty()) {
                    put("contexts", JsonArray(contexts.map { JsonPrimitive(it) }))
                }

                if (sessionIdentifiers.isNotEmpty()) {
                    put("identifiers", sessionIdentifiers)
                }

                // An empty campaign list omits the campaigns key rather than writing an empty
                // array.
                if (campaigns.isNotEmpty()) {
                    val payloadList = campaigns.map { campaignStats ->
                        buildMap {
                            put(
                                "campaign_id",
                                JsonPrimitive(campaignStats.meta.campaignId)
                            )
                            campaignStats.meta.campaignContext?.let { campaignContext ->
                                put(
                                    "campaign_context",
                                    jsonObjectToMap(campaignContext.payload)
                                )
                            }
                        }.let {
                            JsonObject(it)
                        }
                    }

                    put("campaigns", JsonArray(payloadList))
                }
            }
            return data
        }

        /**
         * Collects source information for [group] and its ancestors, starting at [dataOffset]
         * (or the group's current data offset when it is `null`).
         */
        @JvmStatic
        fun buildSourceTrace(
            writer: androidx.compose.runtime.q0_2,
            dataOffset: Int?,
            group: Int,
            parent: Int?
        ): List<Any?> {
            // offset starts as the caller's dataOffset and is replaced at each step of the walk
            // below.
            var offset: Any? = dataOffset
            // Returns an empty list, without creating a builder, when writer.w is true or
            // writer.o() is 0.
            if (!writer.w && writer.o() != 0) {
                val builder: SourceTraceBuilder = SlotWriterTraceBuilder(writer)
                // An explicit parent is used as given; otherwise it is read from writer.v, falling
                // back to writer.B(writer.b, group) when v is negative.
                var parentGroup: Int = if (parent != null) {
                    parent
                } else {
                    var current = writer.v
                    if (current < 0) {
                        current = writer.B(writer.b, group)
                    }
                    current
                }
                var currentGroup = group
                // Without a dataOffset, the first entry's offset is writer.i minus
                // writer.K(writer.b, writer.q(group)), plus an extra amount that is 0 when
                // writer.s or its entry for the group is null.
                if (dataOffset == null) {
                    val groupOffset = writer.i - writer.K(writer.b, writer.q(group))
                    val extra = (writer.s?.e(group) as androidx.collection.A_2?)?.b ?: 0
                    offset = groupOffset + extra
                }
                // Each step adds the current group with its offset, takes the next offset from
                // writer.b(currentGroup), moves to the parent and looks up that parent's parent.
                // The loop stops at the first negative group index, so entries run from group
                // outward, one per level.
                while (currentGroup >= 0) {
                    builder.addGroup(writer.L(currentGroup), offset)
                    offset = writer.b(currentGroup)
                    val next = parentGroup
                    if (next >= 0) {
                        parentGroup = writer.B(writer.b, next)
                    }
                    currentGroup = next
                }
                return builder.entries as ArrayList<Any?>
            }
            return emptyList()
        }

        @JvmStatic
        fun deserializeContentUriTriggers(bytes: ByteArray): LinkedHashSet<androidx.work.c_2> {
            // LinkedHashSet keeps the triggers in the order they are stored.
            val uris = LinkedHashSet<androidx.work.c_2>()
            if (bytes.isEmpty()) {
                return uris
            }
            // Layout: an int count, then for each trigger a UTF string holding the uri followed by
            // a boolean flag. An IOException part way through is printed and swallowed, and the
            // triggers read before it are still returned.
            ByteArrayInputStream(bytes).use { byteArrayIS ->
                try {
                    ObjectInputStream(byteArrayIS).use { objectIS ->
                        val size = objectIS.readInt()
                        for (i in 0 until size) {
                            val url = objectIS.readUTF()
                            val uri = Uri.parse(url)
                            val isTruncated = objectIS.readBoolean()
                            uris.add(androidx.work.c_2(isTruncated, uri))
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return uris
        }

        @JvmStatic
        fun checkNonNegative(value: Long, name: String) {
            // Example: value -5 with name "delay" throws IllegalArgumentException with the message
            // "delay (-5) must be >= 0"; zero passes.
            require(value >= 0) { "$name ($value) must be >= 0" }
        }

        @JvmStatic
        fun <T : androidx.lifecycle.c0_2> createViewModel(cls: Class<T>): T {
            try {
                val constructor = cls.getDeclaredConstructor()
                if (!java.lang.reflect.Modifier.isPublic(constructor.modifiers)) {
                    throw RuntimeException("Cannot create an instance of $cls")
                }
                return constructor.newInstance()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $cls", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $cls", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $cls", e)
            }
        }

        @JvmStatic
        fun areLongsEqual(a: Long, b: Long): Boolean {
            return a == b
        }

        @JvmStatic
        fun executeAsyncFuture(
            mDatabase: androidx.room.B_2,
            debugTag: String,
            inputCallable: () -> Any?
        ): androidx.concurrent.futures.m {
            return androidx.concurrent.futures.n_2.b(androidx.work.k_2(mDatabase, debugTag, inputCallable))
        }

        /**
         * Each color is parsed from its ThemeConfig string and falls back to its own color
         * resource when the string is malformed. onPrimary, onPrimaryContainer and onSecondary use
         * a non-null UserColors value first and fall back only when that value is null.
         */
        @JvmStatic
        fun buildColorScheme(
            context: Context,
            defaultConfig: ThemeConfig,
            userColors: UserColors
        ): ThemeColors =
            ThemeColors(
                primary =
                    getColorOrDefault(
                        context,
                        2131100702,
                        fillColor = defaultConfig.primary
                    ),

                onPrimary =
                    (userColors.onPrimary as Int?)
                        ?: getColorOrDefault(
                            context,
                            2131100701,
                            fillColor = defaultConfig.onPrimary
                        ),

                primaryContainer =
                    getColorOrDefault(
                        context,
                        2131100687,
                        fillColor = defaultConfig.primaryContainer
                    ),

                onPrimaryContainer =
                    (userColors.onPrimaryContainer as Int?)
                        ?: getColorOrDefault(
                            context,
                            2131100700,
                            fillColor = defaultConfig.onPrimaryContainer
                        ),

                secondary =
                    getColorOrDefault(
                        context,
                        2131100672,
                        fillColor = defaultConfig.secondary
                    ),

                onSecondary =
                    (userColors.onSecondary as Int?)
                        ?: getColorOrDefault(
                            context,
                            2131100694,
                            fillColor = defaultConfig.onSecondary
                        ),

                backgroundColorPrimary =
                    getColorOrDefault(
                        context,
                        2131100685,
                        fillColor = defaultConfig.backgroundColorPrimary
                    ),

                backgroundColorSecondary =
                    getColorOrDefault(
                        context,
                        2131100705,
                        fillColor = defaultConfig.backgroundColorSecondary
                    ),

                textColorPrimary =
                    getColorOrDefault(
                        context,
                        2131100675,
                        fillColor = defaultConfig.textColorPrimary
                    ),

                textColorSecondary =
                    getColorOrDefault(
                        context,
                        2131100696,
                        fillColor = defaultConfig.textColorSecondary
                    ),

                heroCardBackground =
                    getColorOrDefault(
                        context,
                        2131100681,
                        fillColor = defaultConfig.heroCardBackground
                    ),

                heroCardTextColorPrimary =
                    getColorOrDefault(
                        context,
                        2131100691,
                        fillColor = defaultConfig.heroCardTextColorPrimary
                    ),

                heroCardTextColorSecondary =
                    getColorOrDefault(
                        context,
                        2131100704,
                        fillColor = defaultConfig.heroCardTextColorSecondary
                    ),

                activeCardTextColorPrimary =
                    getColorOrDefault(
                        context,
                        2131100679,
                        fillColor = defaultConfig.activeCardTextColorPrimary
                    ),

                activeCardTextColorSecondary =
                    getColorOrDefault(
                        context,
                        2131100697,
                        fillColor = defaultConfig.activeCardTextColorSecondary
                    ),

                activeCardBackground =
                    getColorOrDefault(
                        context,
                        2131100680,
                        fillColor = defaultConfig.activeCardBackground
                    ),

                borderColor =
                    getColorOrDefault(
                        context,
                        2131100684,
                        fillColor = defaultConfig.borderColor
                    ),

                belowHeroCardTextColor =
                    getColorOrDefault(
                        context,
                        2131100673,
                        fillColor = defaultConfig.belowHeroCardTextColor
                    ),

                belowHeroCardContentColor =
                    getColorOrDefault(
                        context,
                        2131100695,
                        fillColor = defaultConfig.belowHeroCardContentColor
                    )
            )

        /**
         * Converts org.json values into plain maps, lists and values.
         */
        @JvmStatic
        fun unwrapJsonValue(value: Any?): Any? {
            // JSONObject.NULL is compared by identity and turned into a real null, so callers
            // never receive the sentinel.
            if (value === JSONObject.NULL) {
                return null
            }
            if (value is JSONObject) {
                return jsonToHashMap(value)
            }
            if (value is JSONArray) {
                // Arrays become an ArrayList in index order, with each element unwrapped
                // recursively; any other value, such as a number or string, is returned unchanged.
                val list = ArrayList<Any?>()
                for (i in 0 until value.length()) {
                    list.add(unwrapJsonValue(value.get(i)))
                }
                return list
            }
            return value
        }

        @JvmStatic
        fun getDataType(value: Any): DataTypes {
            // The first match wins, so order matters. Boxed Int, Double, Long, Boolean and Float
            // are matched by exact type, so a Short falls through to STRING. A String is
            // ISO_STRING only when isIsoDate accepts it. isArrayValue is checked last, and any
            // other value is STRING.
            return when {
                value is Int -> DataTypes.INTEGER
                value is Double -> DataTypes.DOUBLE
                value is Long -> DataTypes.LONG
                value is Boolean -> DataTypes.BOOLEAN
                value is Float -> DataTypes.FLOAT
                value is JSONArray -> DataTypes.JSON_ARRAY
                value is JSONObject -> DataTypes.JSON_OBJECT
                value is String && isIsoDate(value) -> DataTypes.ISO_STRING
                value is String -> DataTypes.STRING
                isArrayValue(value) -> DataTypes.ARRAY
                else -> DataTypes.STRING
            }
        }

        /**
         * Copy key/value pairs from an optional JSONObject into [dest].
         */
        @JvmStatic
        fun copyJsonInto(dest: JSONObject, src: JSONObject?) {
            // Keys already present in dest are overwritten by the values from src; a null src
            // leaves dest unchanged.
            if (src == null) return
            for (k in src.keys()) {
                dest.put(k, src[k])
            }
        }

        @JvmStatic
        fun maxLastSyncTime(configMap: Map<*, SdkInstance>): Long {
            // Takes the largest of the user-scoped sync time from config and the device-scoped one
            // from remote config, across all instances; an empty map yields 0. Example: instances
            // with (10, 40) and (25, 5) give 40.
            var maxLastSync = 0L
            for (instance in configMap.values) {
                val userScopeLastSync: Long = instance.config.getSyncState().lastSyncTime
                val deviceScopeLastScope: Long = instance.getRemoteConfig().syncState.lastSyncTime
                maxLastSync = maxOf(maxLastSync, maxOf(userScopeLastSync, deviceScopeLastScope))
            }
            Logger.print { "maxLastSyncTime(): $maxLastSync" }
            return maxLastSync
        }

        /**
         * Builds a snapshot of the validator configuration kept in SDK storage.
         */
        @JvmStatic
        fun buildConfigSnapshot(context: Context, sdkInstance: SdkInstance): ConfigSnapshot {
            // The three lists are passed in the order session start, session end, event; each
            // comes from the storage configs cast to ConfigStore, looked up once per list.
            return ConfigSnapshot(
                (InstanceProvider.getRepository(context, sdkInstance).storage.configs as ConfigStore)
                    .getSessionStartValidatorList(),
                (InstanceProvider.getRepository(context, sdkInstance).storage.configs as ConfigStore)
                    .getSessionEndValidatorList(),
                (InstanceProvider.getRepository(context, sdkInstance).storage.configs as ConfigStore)
                    .getEventValidatorList()
            )
        }

        /**
         * Inverse of the stored codes: 0 is EXPONENTIAL and 1 is LINEAR, and any other int throws
         * IllegalArgumentException naming the value.
         */
        @JvmStatic
        fun Int.toBackoffPolicy(): BackoffPolicy =
            when (this) {
                0 -> BackoffPolicy.EXPONENTIAL
                1 -> BackoffPolicy.LINEAR
                else -> throw IllegalArgumentException("Could not convert $this to BackoffPolicy")
            }

        @JvmStatic
        fun Int.toNetworkType(): NetworkType =
            when (this) {
                0 -> NetworkType.NOT_REQUIRED
                1 -> NetworkType.CONNECTED
                2 -> NetworkType.UNMETERED
                3 -> NetworkType.NOT_ROAMING
                4 -> NetworkType.METERED
                // Code 5 maps to TEMPORARILY_UNMETERED only on API level R and above; on older
                // devices it is rejected like an unknown code.
                5 ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        NetworkType.TEMPORARILY_UNMETERED
                    } else {
                        throw IllegalArgumentException("Could not convert $this to NetworkType")
                    }
                else -> throw IllegalArgumentException("Could not convert $this to NetworkType")
            }

        @JvmStatic
        fun Int.toOutOfQuotaPolicy(): OutOfQuotaPolicy =
            when (this) {
                // Only codes 0 and 1 are known; any other int throws.
                0 -> OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
                1 -> OutOfQuotaPolicy.DROP_WORK_REQUEST
                else -> throw IllegalArgumentException("Could not convert $this to OutOfQuotaPolicy")
            }

        @JvmStatic
        fun Int.toWorkState(): State =
            when (this) {
                // Reverse of stateToInt. The two tables must stay in step, since a value written
                // by one is read back by the other.
                0 -> State.ENQUEUED
                1 -> State.RUNNING
                2 -> State.SUCCEEDED
                3 -> State.FAILED
                4 -> State.BLOCKED
                5 -> State.CANCELLED
                else -> throw IllegalArgumentException("Could not convert $this to State")
            }

        @JvmStatic
        fun isArrayValue(attributeValue: Any): Boolean {
            return if (isPrimitiveArray(attributeValue)) {
                true
            } else {
                attributeValue is Array<*> &&
                    (isArrayOf<String>(attributeValue) ||
                        isArrayOf<Int>(attributeValue) ||
                        isArrayOf<Float>(attributeValue) ||
                        isArrayOf<Short>(attributeValue) ||
                        isArrayOf<Long>(attributeValue) ||
                        isArrayOf<Double>(attributeValue) ||
                        isArrayOf<JSONObject>(attributeValue))
            }
        }

        // Checks the array's element type; a failed check is logged and treated as a mismatch.
        private inline fun <reified T : Any> isArrayOf(array: Array<*>): Boolean =
            try {
                // The check looks at the array's component class, not its elements, so a String
                // array holding nulls still passes; javaObjectType gives the boxed class, so Int
                // is checked against Integer.
                T::class.javaObjectType.isAssignableFrom(array.javaClass.componentType as Class<*>)
            } catch (t: Throwable) {
                Logger.print(1, t) { "isArrayOf(): failed to check array type" }
                false
            }

        @JvmStatic
        fun isPrimitiveArray(attributeValue: Any): Boolean {
            return attributeValue is IntArray ||
                    attributeValue is ShortArray ||
                    attributeValue is DoubleArray ||
                    attributeValue is FloatArray ||
                    attributeValue is LongArray
        }
    }

    /*
     * The callbacks of a stream's reader (LoadCallback): they do nothing here, so that the helpers'
     * other subclasses (the date evaluator) need not answer them.
     */
    open fun onFailure(t: Throwable) {}

    open fun onResponse(response: ResponseFrame) {}

    @Throws(IOException::class)
    open fun onData(bytes: Int, readerIndex: Int, data: ByteArray) {}
}
