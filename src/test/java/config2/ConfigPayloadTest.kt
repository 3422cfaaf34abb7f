/*
 * Checks that the push and log configuration types decode from JSON with kotlinx.serialization.
 * Keys a document leaves out take the properties' defaults, and an encoded config decodes back to
 * an equal one. A required key that is absent fails the decode, and so does an unknown key under
 * the default Json settings.
 */
package config2

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ConfigPayloadTest {
    @Test
    fun pushConfigDocumentParsesWithDefaultsForAbsentKeys() {
        val config = Json.decodeFromString(
            PushConfig.serializer(),
            """{"tokenRetryInterval":20,"meta":{"smallIcon":5},"fcm":{"isRegistrationEnabled":true},"pushKit":{"isRegistrationEnabled":false}}""",
        )
        assertEquals(20L, config.tokenRetryInterval)
        // Equality with a NotificationConfig built from smallIcon alone shows that every other
        // field of meta took its default.
        assertEquals(NotificationConfig(smallIcon = 5), config.meta)
        assertEquals(-1, config.meta.largeIcon)
        assertEquals(true, config.meta.isBuildingBackStackEnabled)
        assertEquals(config, Json.decodeFromString(PushConfig.serializer(), Json.encodeToString(PushConfig.serializer(), config)))
    }

    @Test
    fun documentsMissingARequiredKeyOrCarryingAnUnknownOneAreRejected() {
        assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(PushConfig.serializer(), """{"tokenRetryInterval":20,"meta":{},"pushKit":{"isRegistrationEnabled":false}}""")
        }
        assertThrows(SerializationException::class.java) {
            Json.decodeFromString(LogConfig.serializer(), """{"level":5,"x":1}""")
        }
    }
}
