package app.providers

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Lazily supplies a value picked by [kind]. Kind 22 is the serializer of ConfigMeta's integrations
 * list.
 */
class ValueProvider(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        22 -> ListSerializer(String.serializer())
        else -> throw IllegalArgumentException("Unknown value kind: $kind")
    }
}
