/*
 * Converts a LocalDateTime to and from a single string element. Conversation and Message opt into
 * it file-wide, and Participant lists it for lastRead, so their times are stored as text that
 * LocalDateTime's own toString and parse round-trip.
 */
package app.conversation.model

import java.time.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Stores a LocalDateTime as its ISO-8601 text, e.g. "2024-05-01T10:15:30".
 */
object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("java.time.LocalDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDateTime) = encoder.encodeString(value.toString())

    /**
     * parse throws a DateTimeParseException on text that is not a local ISO date-time, such as one
     * carrying a zone offset.
     */
    override fun deserialize(decoder: Decoder): LocalDateTime = LocalDateTime.parse(decoder.decodeString())
}
