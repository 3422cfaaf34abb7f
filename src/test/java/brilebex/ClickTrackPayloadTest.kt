/*
 * Encodes a UniversalClickTrackPayload with kotlinx.serialization and checks that its two parts
 * land under tracking_data and meta_data, keyed by their own names. The text must decode back to
 * an equal payload. A body lacking meta_data must fail to decode.
 */
package brilebex

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ClickTrackPayloadTest {
    @Test
    fun aClickTrackingBodyWritesItsPartsUnderTheirKeysAndReadsBack() {
        val payload = UniversalClickTrackPayload(
            UniversalClickTrackMetaData("app-1", "request-1", null, "1700000000000", "device-1"),
            BrileBexClickTrackData("campaign-info", 1700000000000L),
        )
        val text = Json.encodeToString(UniversalClickTrackPayload.serializer(), payload)
        val json = Json.parseToJsonElement(text).jsonObject
        assertEquals("campaign-info", json.getValue("tracking_data").jsonObject.getValue("moeq").jsonPrimitive.content)
        assertEquals("request-1", json.getValue("meta_data").jsonObject.getValue("request_id").jsonPrimitive.content)
        // The round trip must give back an object equal to the one encoded, with its null field
        // included.
        assertEquals(payload, Json.decodeFromString(UniversalClickTrackPayload.serializer(), text))
    }

    @Test
    fun aBodyWithoutItsMetaDataIsRefused() {
        assertThrows(MissingFieldException::class.java) {
            // The body carries tracking_data alone, so the absent meta_data raises
            // MissingFieldException.
            Json.decodeFromString(UniversalClickTrackPayload.serializer(), """{"tracking_data":{"moeq":"c","timestamp":1}}""")
        }
    }
}
