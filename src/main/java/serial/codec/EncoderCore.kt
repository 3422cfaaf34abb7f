/*
 * Declares element-level writing for a structure in progress: each encode method takes the
 * descriptor and the element's index along with the value, and endStructure closes the structure.
 * beginCollection opens a value-level EncoderCore2 for a collection whose size is given up front.
 */
package serial.codec

import serialization.ValueSerializer
import support.ElementDescriptor
import app.types.TypeDescriptor

interface EncoderCore {
    fun beginCollection(descriptor: ElementDescriptor, collectionSize: Int): EncoderCore2

    /**
     * Returns true by default, so elements holding default values are written unless an
     * implementation overrides this.
     */
    fun shouldEncodeElementDefault(descriptor: TypeDescriptor): Boolean {
        return true
    }

    fun endStructure(descriptor: TypeDescriptor)

    fun encodeBooleanElement(descriptor: TypeDescriptor, index: Int, value: Boolean)

    fun encodeByteElement(descriptor: ElementDescriptor, index: Int, value: Byte)

    fun encodeShortElement(descriptor: ElementDescriptor, index: Int, value: Short)

    /**
     * Unlike the other element methods, this one takes the index and value first and the
     * descriptor last.
     */
    fun encodeIntValue(index: Int, value: Int, descriptor: TypeDescriptor)

    fun encodeLongElement(descriptor: TypeDescriptor, index: Int, value: Long)

    fun encodeFloatElement(descriptor: TypeDescriptor, index: Int, value: Float)

    fun encodeDoubleElement(descriptor: TypeDescriptor, index: Int, value: Double)

    fun encodeCharElement(descriptor: ElementDescriptor, index: Int, value: Char)

    fun encodeStringElement(descriptor: TypeDescriptor, index: Int, value: String)

    fun encodeSerializableElement(
        descriptor: TypeDescriptor,
        index: Int,
        serializer: ValueSerializer<Any?>,
        value: Any?
    )

    fun encodeNullableSerializableElement(
        descriptor: TypeDescriptor,
        index: Int,
        serializer: ValueSerializer<Any?>,
        value: Any?
    )
}
