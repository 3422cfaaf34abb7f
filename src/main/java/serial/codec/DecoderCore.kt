/*
 * Declares the reading side of a serialization format: one decoder per primitive type, a not-null
 * marker, enum indexes, and entry into structures and inline values. By default
 * decodeSerializableValue lets the deserializer drive decoding by passing this decoder back to it.
 */
package serial.codec

import branch.events.BranchEvent
import serialization.ValueSerializer
import app.types.TypeDescriptor

interface DecoderCore {
    fun decodeDouble(): Double

    fun decodeFloat(): Float

    fun decodeShort(): Short

    fun decodeLong(): Long

    fun decodeChar(): Char

    fun decodeString(): String

    fun decodeBoolean(): Boolean

    fun decodeInt(): Int

    fun decodeByte(): Byte
    fun decodeNotNullMark(): Boolean

    fun beginStructure(descriptor: TypeDescriptor): StructureDecoder

    fun decodeEnum(enumDescriptor: TypeDescriptor): Int

    fun decodeInline(descriptor: TypeDescriptor): DecoderCore

    fun decodeSerializableValue(deserializer: ValueSerializer<Any?>): Any? {
        return (deserializer.deserialize(this))
    }

    val serializersModule: BranchEvent
}
