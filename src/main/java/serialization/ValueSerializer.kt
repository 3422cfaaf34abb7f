package serialization

import app.types.TypeDescriptor
import serial.codec.DecoderCore
import serial.codec.EncoderCore2

/** Writes values of [T] through an encoder and reads them back through a decoder, as [descriptor] describes. */
interface ValueSerializer<T> {
    val descriptor: TypeDescriptor

    fun serialize(encoder: EncoderCore2, value: T)

    fun deserialize(decoder: DecoderCore): T
}
