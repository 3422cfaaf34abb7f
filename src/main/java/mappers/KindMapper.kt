package mappers

import com.google.common.base.Function

/** A mapping function chosen by [kind]: 13 gives an object's simple class name (an extractor's, in an error). */
class KindMapper(@JvmField val kind: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? = when (kind) {
        13 -> input!!.javaClass.simpleName
        else -> throw IllegalArgumentException("KindMapper kind $kind")
    }
}
