package serialization

import serializers.Serializer

/** Gives the serializer to use for a type, given the serializers of its type arguments. */
abstract class SerializerFactory {
    abstract fun serializerFor(typeArgumentsSerializers: List<Serializer>): Serializer
}
