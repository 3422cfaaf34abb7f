// Stands in for an obfuscated name of kotlinx-serialization's modules (served; this type is internal
// there): a contextual serializer provider, which gives a serializer for the serializers of a
// class's type arguments.
package pd

fun interface c_2 {
    fun a(typeArgumentsSerializers: List<*>): Any?
}
