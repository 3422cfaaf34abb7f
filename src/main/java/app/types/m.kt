package app.types

import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

/** Descriptor kinds under the name their callers use: [b] a class. */
object m {
    @JvmField
    val b: SerialKind = StructureKind.CLASS
}
