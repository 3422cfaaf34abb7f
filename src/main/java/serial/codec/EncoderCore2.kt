/*
 * Declares value-level writing: one call per primitive, null, enum index or inline value, with
 * beginStructure switching to the element-level EncoderCore for composite values. The default
 * serializable methods hand control to the serializer, which writes back through this encoder.
 */
package serial.codec

import branch.events.BranchEvent
import serialization.ValueSerializer
import app.types.TypeDescriptor

interface EncoderCore2 {
    val serializersModule: BranchEvent

    fun encodeNull()

    fun encodeString(value: String)

    fun encodeInt(value: Int)

    fun encodeByte(value: Byte)

    fun encodeEnum(descriptor: TypeDescriptor, index: Int)

    fun encodeBoolean(value: Boolean)

    fun encodeDouble(value: Double)

    fun encodeFloat(value: Float)

    fun encodeShort(value: Short)

    fun encodeLong(value: Long)

    fun encodeChar(value: Char)

    fun beginStructure(descriptor: TypeDescriptor): EncoderCore

    fun encodeSerializableValue(serializer: ValueSerializer<Any?>, value: Any?) {
        serializer.serialize(this, value)
    }

    fun encodeNullableSerializableValue(serializer: ValueSerializer<Any?>, value: Any?) {
        // When the descriptor itself admits null, the serializer receives the value, null
        // included. Otherwise a null value is written with encodeNull, and the serializer is
        // skipped.
        val isNullabilitySupported = serializer.descriptor.isNullable()
        if (isNullabilitySupported) {
            encodeSerializableValue(serializer, value)
        } else {
            if (value == null) {
                encodeNull()
            } else {
                encodeSerializableValue(serializer, value)
            }
        }
    }

    fun encodeInline(descriptor: TypeDescriptor): EncoderCore2
}
