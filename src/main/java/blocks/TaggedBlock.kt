package blocks

import app.types.TypeDescriptor
import support.SingletonSerializer

/**
 * A block run on a descriptor while it is built, chosen by [kind]: 22 gives a singleton's
 * descriptor the annotations of its serializer ([target]).
 */
class TaggedBlock(val target: Any?, val kind: Int) : (TypeDescriptor) -> Unit {
    override fun invoke(descriptor: TypeDescriptor) {
        when (kind) {
            22 -> app.types.JsonUtils.setAnnotations(descriptor, (target as SingletonSerializer).annotations)
            else -> Unit
        }
    }
}
