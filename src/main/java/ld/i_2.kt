package ld

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** The descriptor [builder] describes: [elementsCount] elements of kind [kind]. */
@OptIn(InternalSerializationApi::class, kotlinx.serialization.SealedSerializationApi::class)
class i_2(
    serialName: String,
    kind: SerialKind,
    elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: a_2,
) : SerialDescriptor by buildSerialDescriptor(serialName, kind, *typeParameters.toTypedArray(), builder = {
    for (i in 0 until elementsCount) element(builder.c[i], builder.descriptors[i], builder.annotations[i])
})
