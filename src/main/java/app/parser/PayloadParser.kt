/*
 * Turns JSON command objects, each carrying a "data" object, into typed models for events,
 * attributes, opt-outs, push payloads and tokens, user authentication and self-handled in-app
 * callbacks. Besides parsing, it evaluates numeric attribute filters, builds a started synchronous
 * MediaCodec adapter, and looks for a su binary on the device. The class declares no fields, so
 * its instance and companion methods share no state and can be called in any order. Required keys
 * are read with getJSONObject, getString and similar calls, so a missing key surfaces as
 * JSONException, while an unknown enum name fails in valueOf.
 */
package app.parser

import android.media.MediaCodec
import app.auth2.UserAuthentication
import app.campaign2.CampaignData
import app.campaign2.Event
import app.campaign2.SelfHandledCampaign
import app.condition.filter.AttributeFilter
import app.json.JsonUtils
import app.support.SupportUtils
import strings.StringUtils
import app.transport.MultiRoleHolder
import timeutil.DateUtils
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import codec.SynchronousCodecAdapter
import coil.network.e_2
import com.android.billingclient.api.N_2
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.moengage.condition.evaluator.internal.model.SupportedOperator
import com.moengage.core.model.authentication.AuthenticationType
import com.moengage.plugin.base.internal.model.AttributeType
import com.moengage.plugin.base.internal.model.OptOutType
import com.moengage.plugin.base.internal.model.SelfHandledInAppCallbackType
import com.moengage.pushbase.model.PushService
import condition.evaluation.AttributeEvaluator
import condition.evaluator.ConditionLogger
import inapp.campaign.Rules
import inapp.CampaignCallbackHolder
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import json.JsonElement
import json.JsonElementUtils as JsonElements
import kotlinx.collections.immutable.implementations.immutableList.i_2
import lifecycle.Releasable
import model.OptOutData
import model.PluginComponent
import moe.welrolor.AccountMeta
import moe.welrolor.GeoLocation
import org.json.JSONException
import org.json.JSONObject
import payload.AttributeData
import payload.EventData
import payload.SelfHandledInAppCampaign
import player.PlayerMessageTarget
import shared.SharedInstances
import time.TimestampAdjuster
import trace.TraceUtil

/**
 * Five of the seven overrides return fixed answers or have empty bodies. The real work is in
 * parseEvent, evaluate, createAdapter, isDeviceRooted and the companion parsers.
 */
class PayloadParser : PluginComponent, CodecAdapterFactory, Releasable, e_2, TimestampAdjuster,
    AttributeEvaluator, PlayerMessageTarget {

    constructor() {
        ImmutableMap.of<Any, Any>()
        ImmutableList.of<Any>()
    }

    constructor(ignored: Int)

    @Throws(JSONException::class)
    fun parseEvent(payload: JSONObject): EventData {
        // meta is derived from the whole payload, not from its data object, in the same way as the
        // other parsers that take meta.
        val meta = i_2.X(payload)
        val dataObject = payload.getJSONObject("data")
        val eventName = dataObject.getString("eventName")
        // A missing eventName already throws JSONException from getString. This check rejects a
        // name that is present but blank, such as "   ", with IllegalStateException instead.
        if (eventName == null || StringUtils.isBlank(eventName)) {
            throw IllegalStateException("Event name cannot be null or empty")
        }
        
        // eventAttributes is optional. When it is absent or an empty object, all three attribute
        // sections are skipped, and only meta, the name and the non-interactive flag reach
        // EventData.
        val eventAttributes = dataObject.optJSONObject("eventAttributes")
        val properties = N_2()
        if (eventAttributes != null && eventAttributes.length() != 0) {
            val generalAttributes = eventAttributes.optJSONObject("generalAttributes")
            // Each of the three sections has its own try/catch, so a bad value in one is only
            // logged and the later sections still run. Keys added before the failure stay in
            // properties.
            try {
                if (generalAttributes != null && generalAttributes.length() != 0) {
                    val keys = generalAttributes.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // Blank keys are skipped silently. A value of any JSON type is handed to
                        // properties.a together with its key.
                        if (key != null && !StringUtils.isBlank(key)) {
                            val value = generalAttributes[key]
                            properties.a(value, key)
                        }
                    }
                } else {
                    SharedInstances.getInstance().log { "parseEvent() : general attributes are empty" }
                }
            } catch (throwable: Throwable) {
                SharedInstances.getInstance().log(1, throwable) { "parseEvent() : failed to parse general attributes" }
            }

            val dateAttributes = eventAttributes.optJSONObject("dateTimeAttributes")
            try {
                if (dateAttributes != null && dateAttributes.length() != 0) {
                    val keys = dateAttributes.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        if (key != null && !StringUtils.isBlank(key)) {
                            // getString makes every date-time value a required string, which
                            // DateUtils.parse turns into the stored value.
                            val value = dateAttributes.getString(key)
                            if (StringUtils.isBlank(key)) {
                                continue
                            }
                            // Date-time values bypass properties.a and are written straight into
                            // the map held in d, under the same key.
                            @Suppress("UNCHECKED_CAST")
                            (properties.d as LinkedHashMap<String, Any?>)[key] = DateUtils.parse(value)
                        }
                    }
                } else {
                    SharedInstances.getInstance().log { "parseEvent() : date time attributes are empty" }
                }
            } catch (throwable: Throwable) {
                SharedInstances.getInstance().log(1, throwable) { "parseEvent() : failed to parse date time attributes" }
            }
            
            val locationObject = eventAttributes.optJSONObject("locationAttributes")
            try {
                if (locationObject != null && locationObject.length() != 0) {
                    val keys = locationObject.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        if (!StringUtils.isBlank(key)) {
                            // Each location value must be an object with numeric latitude and
                            // longitude. For example, {"home":{"latitude":12.5,"longitude":77.6}}
                            // stores GeoLocation(12.5, 77.6) under "home", while a missing
                            // coordinate throws and ends the rest of the location section.
                            val geoJSON = locationObject.getJSONObject(key)
                            properties.a(GeoLocation(geoJSON.getDouble("latitude"), geoJSON.getDouble("longitude")), key)
                        }
                    }
                } else {
                    SharedInstances.getInstance().log { "parseEvent() : location attributes are empty" }
                }
            } catch (throwable: Throwable) {
                SharedInstances.getInstance().log(1, throwable) { "parseEvent() : failed to parse location attributes" }
            }
        }

        // isNonInteractive only ever sets a to false. When the key is absent or false, a keeps the
        // value it had after N_2 was constructed.
        if (dataObject.optBoolean("isNonInteractive", false)) {
            properties.a = false
        }
        return EventData(meta, eventName, properties)
    }

    override fun a(): Boolean {
        return true
    }

    /**
     * Timestamps pass through unchanged, so 5000 returns 5000.
     */
    override fun adjust(timestamp: Long): Long {
        return timestamp
    }

    override fun release() {}

    override fun handleMessage(messageType: Int, message: Any?) {}

    override fun shutdown() {}

    /** Looks for a su binary at known paths, then asks `which su`. */
    fun isDeviceRooted(): Boolean {
        // The fixed paths are checked first, and the first one that exists returns true without
        // starting a process.
        val paths = arrayOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su"
        )
        for (path in paths) {
            if (File(path).exists()) {
                return true
            }
        }
        var process: Process? = null
        try {
            // `which su` runs only when none of the paths exist. readLine returns null when there
            // is no output, so any printed line counts as a found su, and any failure to run or
            // read yields false.
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            val `in` = BufferedReader(InputStreamReader(process.getInputStream()))
            val str = `in`.readLine()
            return str != null
        } catch (ignored: Throwable) {
            return false
        } finally {
            // The process is destroyed in every outcome, including the return right after
            // readLine.
            if (process != null) {
                process.destroy()
            }
        }
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        // codec stays null if createCodec throws, which is why both catch blocks release it
        // through a safe call.
        var codec: MediaCodec? = null
        try {
            codec = createCodec(configuration)
            TraceUtil.beginSection("configureCodec")
            // The codec must be configured before it is started. Each of the two steps runs inside
            // a trace section named after it.
            codec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0)
            TraceUtil.endSection()
            TraceUtil.beginSection("startCodec")
            codec.start()
            TraceUtil.endSection()
            return SynchronousCodecAdapter(codec, 0)
        } catch (e: IOException) {
            // On IOException or RuntimeException the created codec is released before the
            // exception is rethrown, so the caller never receives a half-set-up MediaCodec.
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    override fun evaluate(campaignAttributeFilter: AttributeFilter, trackedValue: JsonElement): Boolean {
        // value1 is the second operand, used only by the range case as its upper bound.
        val secondValue = campaignAttributeFilter.value1
        val operator = campaignAttributeFilter.operator
        ConditionLogger.log { "evaluate() : tracked value = $trackedValue" }
        val value = campaignAttributeFilter.value
        // Without a filter value, the result is true for EXISTS and false for every other
        // operator, decided before the tracked value is converted.
        if (value == null) {
            ConditionLogger.log { "evaluate() : filter value is missing" }
            return operator == SupportedOperator.EXISTS
        }
        // The tracked value is converted to a double once. Every comparison below is an exact
        // double comparison, so 3 and 3.0 count as equal.
        val trackedNumber = JsonElements.toDouble(JsonElements.asPrimitive(trackedValue))
        // Operators are matched by position: equal, less, greater, range, any of a list
        return when (operator.ordinal) {
            0 -> trackedNumber == JsonElements.toDouble(JsonElements.asPrimitive(value))
            1 -> trackedNumber < JsonElements.toDouble(JsonElements.asPrimitive(value))
            2 -> trackedNumber > JsonElements.toDouble(JsonElements.asPrimitive(value))
            3 -> {
                // A range filter needs both bounds. Without value1 it logs and returns false.
                if (secondValue == null) {
                    ConditionLogger.log { "evaluate() : upper bound is missing" }
                    return false
                }
                // Both ends of the range are inclusive: with lower 10 and upper 20, tracked values
                // 10, 15 and 20 pass and 25 fails. If lower exceeds upper, only an exact match on
                // either bound passes.
                val lower = JsonElements.toDouble(JsonElements.asPrimitive(value))
                val upper = JsonElements.toDouble(JsonElements.asPrimitive(secondValue))
                (trackedNumber > lower && trackedNumber < upper) || trackedNumber == lower || trackedNumber == upper
            }
            // The filter value must be an array here. The filter passes when any element converts
            // to a double equal to the tracked number, so [1, 5, 9] matches 5 but not 6.
            4 -> JsonElements.asArray(value).any {
                JsonElements.toDouble(JsonElements.asPrimitive(it)) == trackedNumber
            }
            else -> {
                ConditionLogger.log { "evaluate() : operator is not supported" }
                false
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun parseUserAuthetication(command: JSONObject): UserAuthentication {
            val dataObject = command.getJSONObject("data")
            val authenticationType = dataObject.getString("authenticationType")
            // The type name is upper-cased before lookup, so "jwt" and "JWT" both resolve. A name
            // with no matching constant is rethrown as IllegalStateException carrying the raw
            // value.
            val type = runCatching {
                AuthenticationType.valueOf(authenticationType.uppercase())
            }.getOrElse {
                throw IllegalStateException("Unsupported authenticationType: $authenticationType")
            }
            return when (type) {
                AuthenticationType.JWT -> {
                    // JWT requires both token and userIdentifier to be present as strings.
                    val token = dataObject.getString("token")
                    val userIdentifier = dataObject.getString("userIdentifier")
                    UserAuthentication(token, userIdentifier)
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: CodecConfiguration): MediaCodec {
            // The codec is created by the exact name taken from the configuration's codec info,
            // inside a trace section that includes that name.
            val codecName = configuration.codecInfo.name
            TraceUtil.beginSection("createCodec:$codecName")
            val codec = MediaCodec.createByCodecName(codecName)
            TraceUtil.endSection()
            return codec
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseOptOutData(command: JSONObject): OptOutData {
            val dataObject = command.getJSONObject("data")
            val meta = i_2.X(command)
            val typeValue = dataObject.getString("type")
            // Type names match case-insensitively through uppercase. An unknown name makes valueOf
            // throw IllegalArgumentException rather than JSONException.
            val type = OptOutType.valueOf(typeValue.uppercase())
            // state is required and read as a boolean.
            val state = dataObject.getBoolean("state")
            return OptOutData(meta, type, state)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parsePushPayload(payload: JSONObject): conversation.ui.Logger2 {
            val dataObject = payload.getJSONObject("data")
            val pushPayload = dataObject.getJSONObject("payload")
            val data = mutableMapOf<String, String>()
            // Every key of the nested payload object is copied with getString, so each entry is
            // held as a string. toMap then hands the result a read-only copy of the builder map.
            for (key in pushPayload.keys()) {
                data[key] = pushPayload.getString(key)
            }
            val serviceValue = dataObject.getString("service")
            val service = PushService.valueOf(serviceValue.uppercase())
            return conversation.ui.Logger2(data.toMap(), service)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parsePushToken(json: JSONObject): MultiRoleHolder {
            val dataObject = json.getJSONObject("data")
            // Both token and service are required, and the service name is matched
            // case-insensitively through uppercase.
            val meta = i_2.X(json)
            val token = dataObject.getString("token")
            val serviceValue = dataObject.getString("service")
            val pushService = PushService.valueOf(serviceValue.uppercase())
            return MultiRoleHolder(meta, token, pushService)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseSelfHandledCallback(command: JSONObject): SelfHandledInAppCampaign {
            val dataObject = command.getJSONObject("data")
            val meta = i_2.X(command)
            val self = dataObject.getString("type")
            // The callback type is matched case-insensitively through uppercase. An unknown name
            // throws from valueOf.
            val state = SelfHandledInAppCallbackType.valueOf(self.uppercase())
            val campaignId = dataObject.getString("campaignId")
            val campaignName = dataObject.getString("campaignName")
            // campaignContext is kept twice, once as the raw object and once as the map from
            // SupportUtils.jsonObjectToMap. Its cid key is required.
            val campaignContext = dataObject.getJSONObject("campaignContext")
            val cid = campaignContext.getString("cid")
            val extras = SupportUtils.jsonObjectToMap(campaignContext)
            val context = CampaignData(cid, campaignContext, extras)
            val holder = CampaignCallbackHolder(campaignId, campaignName, context)
            val appId = meta.appId
            // AccountMeta is built only from the appId of meta.
            val ea = AccountMeta(appId)
            val selfHandled = dataObject.getJSONObject("selfHandled")
            val payload = selfHandled.getString("payload")
            // dismissInterval is required and read as a long. The displayRules object must supply
            // screenName, contexts and screenNames.
            val dismissInterval = selfHandled.getLong("dismissInterval")
            val displayRulesObject = selfHandled.getJSONObject("displayRules")
            // contexts and screenNames become sets, so duplicate entries collapse:
            // ["home","home","cart"] leaves two entries.
            val displayRules = Rules(
                displayRulesObject.getString("screenName"),
                JsonUtils.toStringList(displayRulesObject.getJSONArray("contexts")).toSet(),
                JsonUtils.toStringList(displayRulesObject.getJSONArray("screenNames")).toSet()
            )
            val selfHandledCampaign =
                SelfHandledCampaign(payload, dismissInterval, displayRules)
            val event = Event(holder, ea, selfHandledCampaign)
            // widgetId is optional and defaults to -1 when absent.
            return SelfHandledInAppCampaign(
                meta,
                state,
                event,
                dataObject.optInt("widgetId", -1)
            )
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseAttribute(payload: JSONObject): AttributeData {
            val meta = i_2.X(payload)
            val dataObject = payload.getJSONObject("data")
            val attributeName = dataObject.getString("attributeName")
            val typeValue = dataObject.getString("type")
            val type: AttributeType = AttributeType.valueOf(typeValue.uppercase())

            // The branches go by enum position. Ordinal 0 stores attributeValue as whatever JSON
            // type it holds, and ordinal 1 requires it to be a string. Ordinal 2 ignores
            // attributeValue and reads latitude and longitude from locationAttribute instead. Any
            // later ordinal throws NoWhenBranchMatchedException.
            return when (type.ordinal) {
                0 -> {
                    val attributeValue = dataObject["attributeValue"]
                    AttributeData(meta, attributeName, attributeValue, type)
                }

                1 -> {
                    val attributeValue = dataObject.getString("attributeValue")
                    AttributeData(
                        meta,
                        attributeName,
                        attributeValue,
                        type
                    )
                }

                2 -> {
                    val locationObject = dataObject.getJSONObject("locationAttribute")
                    val latitude = locationObject.getDouble("latitude")
                    val longitude = locationObject.getDouble("longitude")
                    val locationAttributeValue = GeoLocation(latitude, longitude)
                    AttributeData(
                        meta,
                        attributeName,
                        locationAttributeValue,
                        type
                    )
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
