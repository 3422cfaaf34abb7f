// Stands in for an obfuscated name of kotlinx.serialization's internals (served library): the
// descriptor of an enum under [serialName] with [elementsCount] constants, each added by k(name,
// isOptional); hands on to the library's PluginGeneratedSerialDescriptor.
package nd

import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal class y_2(serialName: String, elementsCount: Int) : PluginGeneratedSerialDescriptor(serialName, null, elementsCount) {
    override val kind: SerialKind get() = SerialKind.ENUM

    fun k(name: String, isOptional: Boolean) = addElement(name, isOptional)
}
