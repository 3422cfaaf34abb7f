package app.serializers

import app.types.TypeDescriptor

/** A decoder that reads the type a descriptor describes, as the unit descriptor's builder calls it. */
interface JsonSource {
    fun decodeTypeAt(descriptor: TypeDescriptor)
}
