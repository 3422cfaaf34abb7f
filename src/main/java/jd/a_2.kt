package jd

import kotlinx.serialization.descriptors.SerialDescriptor

/** An enum's serializer state: its constants ([b]) and the descriptor set for it ([c]), built from them when none is set. */
class a_2<T : Enum<T>>(@JvmField val b: Array<T>) {
    @JvmField
    var c: SerialDescriptor? = null
}
