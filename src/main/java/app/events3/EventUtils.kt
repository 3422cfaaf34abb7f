/*
 * Builds and reshapes event payloads held as kotlinx JsonObjects. buildActionEvent wraps an action
 * and its attributes into an object holding the action, the attributes as JSON text, epoch
 * milliseconds and a local time string; input that already has both time keys only gets its action
 * key set. normalizeAttributes does the reverse: it decodes the EVENT_ATTRS text back into entries
 * and turns EVENT_ATTRS_CUST timestamps into GMT date strings. toJsonObject runs
 * normalizeAttributes and re-encodes the result as an org.json JSONObject. Each function catches
 * any Throwable, logs it through SdkFacade.log and returns a partial or empty result.
 */
package app.events3

import jsonconfig.defaultJson
import jsonext.toJsonValue
import app.media.SdkFacade
import strings.StringUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

@JvmField
val MONTH_NUMBERS = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)

/**
 * Reads the default-zone calendar and joins its fields with colons, without zero padding, so day
 * 5, month index 2 at 09:07:02 gives "5:3:<year>:9:7:2".
 */
fun currentTimeString(): String {
    val calendar: Calendar = Calendar.getInstance()
    val day = calendar[Calendar.DAY_OF_MONTH]
    val month = MONTH_NUMBERS[calendar[Calendar.MONTH]]
    val year = calendar[Calendar.YEAR]
    val hour = calendar[Calendar.HOUR_OF_DAY]
    val minute = calendar[Calendar.MINUTE]
    val sec = calendar[Calendar.SECOND]
    return "$day:$month:$year:$hour:$minute:$sec"
}

fun normalizeAttributes(eventAttributes: JsonObject): JsonObject {
    val normalizedEventAttrs = mutableMapOf<String, JsonElement>()
    try {
        if (eventAttributes.containsKey("EVENT_ATTRS")) {
            if (!eventAttributes.containsKey("EVENT_ATTRS")) {
                throw IllegalArgumentException("Key 'EVENT_ATTRS' is missing in JsonObject.")
            }
            // EVENT_ATTRS holds JSON text, as buildActionEvent writes it. It is decoded into a map
            // whose entries are copied to the result.
            val attrsElement = eventAttributes["EVENT_ATTRS"]
            if (attrsElement == null || attrsElement is JsonNull) {
                throw NullPointerException("null cannot be cast to non-null type kotlin.String")
            }
            // jsonPrimitive throws for an object or array, and that exception ends in the catch
            // below.
            val encodedAttrs: String = attrsElement.jsonPrimitive.content
            val attributes = defaultJson.decodeFromString(
                MapSerializer(String.serializer(), JsonElement.serializer()),
                encodedAttrs
            )
            normalizedEventAttrs.putAll(attributes)
        }

        // Runs after EVENT_ATTRS, so a timestamp key with the same name overwrites the decoded
        // value. Only the timestamp entries of the custom attributes reach the result.
        if (eventAttributes.containsKey("EVENT_ATTRS_CUST")) {
            if (!eventAttributes.containsKey("EVENT_ATTRS_CUST")) {
                throw IllegalArgumentException("Key 'EVENT_ATTRS_CUST' is missing in JsonObject.")
            }
            val customAttrsElement = eventAttributes["EVENT_ATTRS_CUST"]
            if (customAttrsElement == null || customAttrsElement is JsonNull) {
                throw NullPointerException("null cannot be cast to non-null type kotlin.String")
            }
            val encodedCustomAttrs: String = customAttrsElement.jsonPrimitive.content
            val customAttrs: JsonObject =
                defaultJson.decodeFromString(JsonObject.serializer(), encodedCustomAttrs)
            if (customAttrs.containsKey("timestamp")) {
                if (!customAttrs.containsKey("timestamp")) {
                    throw IllegalArgumentException("Key 'timestamp' is missing in JsonObject.")
                }
                val timestampElement = customAttrs["timestamp"]
                if (timestampElement == null || timestampElement is JsonNull) {
                    throw NullPointerException("null cannot be cast to non-null type kotlinx.serialization.json.JsonArray")
                }
                val timestampJsonArray = timestampElement.jsonArray
                val jsonArraySize = timestampJsonArray.size
                // Each array element must be an object whose values are epoch milliseconds. Each
                // key becomes an output key, so 3600000 yields a time part of 01:00:00.
                for (i in 0 until jsonArraySize) {
                    val timestampJsonObject = timestampJsonArray[i].jsonObject
                    for (entry in timestampJsonObject.entries) {
                        val date = Date(entry.value.jsonPrimitive.long)
                        // A new formatter is built per entry, so no SimpleDateFormat instance is
                        // shared.
                        val formatter =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                        formatter.timeZone = TimeZone.getTimeZone("GMT")
                        val formattedDate = formatter.format(date)
                        normalizedEventAttrs[entry.key] = JsonPrimitive(formattedDate)
                    }
                }
            }
        }

    } catch (throwable: Throwable) {
        // Entries collected before the failure are still returned.
        SdkFacade.log(
            1,
            throwable
        ) { "normalizeAttributes() : " }
    }
    return JsonObject(normalizedEventAttrs)
}

fun buildActionEvent(action: String, actionAttrs: JsonObject): JsonObject {
    return try {
        // check if attribute already contains information about the event attributes
        // i.e. event attributes already normalized
        if (actionAttrs.containsKey("EVENT_G_TIME")
            && actionAttrs.containsKey("EVENT_L_TIME")
        ) {
            // Copies the attributes so the caller's object is left unchanged.
            val finalEventAttrsMutable = actionAttrs.toMutableMap().toMutableMap()
            val actionValue = action.toJsonValue()
            if (!StringUtils.isBlank("EVENT_ACTION")) {
                // Replaces any earlier action with the given one.
                finalEventAttrsMutable["EVENT_ACTION"] = actionValue
            }
            JsonObject(finalEventAttrsMutable)
        } else {
            buildJsonObject {
                put("EVENT_ACTION", action)
                // Stored as JSON text, not as a nested object; normalizeAttributes decodes it
                // again.
                put("EVENT_ATTRS", actionAttrs.toString())
                put("EVENT_G_TIME", System.currentTimeMillis().toString())
                put("EVENT_L_TIME", currentTimeString())
            }
        }
    } catch (throwable: Throwable) {
        SdkFacade.log(
            1,
            throwable
        ) { "buildActionEvent() : " }
        // Callers get an empty object instead of an exception.
        JsonObject(mapOf())
    }
}

fun toJsonObject(eventAttributes: JsonObject): org.json.JSONObject {
    return try {
        val normalizedAttributes = normalizeAttributes(eventAttributes)
        // Converts between the two JSON libraries by encoding to text and parsing it again.
        org.json.JSONObject(defaultJson.encodeToString(JsonObject.serializer(), normalizedAttributes))
    } catch (e: Throwable) {
        SdkFacade.log(
            1,
            e
        ) { "toJsonObject() : " }
        org.json.JSONObject()
    }
}
