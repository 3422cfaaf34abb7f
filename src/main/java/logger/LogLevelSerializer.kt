/*
 * Writes a LogLevel2 as a bare integer, its level, and reads it back the same way, so the number
 * survives a round trip.
 */
package logger

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes a [LogLevel2] as its number, as log configs hold it. */
object LogLevelSerializer : KSerializer<LogLevel2> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("logger.LogLevel2", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: LogLevel2) = encoder.encodeInt(value.level)

    /**
     * Any integer read is handed straight to LogLevel2; this serializer checks no range.
     */
    override fun deserialize(decoder: Decoder): LogLevel2 = LogLevel2(decoder.decodeInt())
}
