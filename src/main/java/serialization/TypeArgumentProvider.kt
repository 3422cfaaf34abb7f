package serialization

import kotlin.reflect.KClassifier
import kotlin.reflect.KType

/**
 * Gives the classifier of the first type argument, the element type a parametrized serializer
 * (a list's or an array's) is built for. kind tells the non-nullable (0) from the nullable (1)
 * lookup; both read the same argument.
 */
class TypeArgumentProvider(private val types: List<Any?>, private val kind: Int) : () -> KClassifier? {
    override fun invoke(): KClassifier? = (types[0] as KType).classifier
}
