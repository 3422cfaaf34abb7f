package text

import com.google.common.base.Joiner

/** Joins parts' texts with [separator] (over Guava's [Joiner]); [kind] is the caller's form number. */
class TextJoiner(private val separator: String, @Suppress("unused") private val kind: Int) {
    fun join(parts: Iterable<*>): String = Joiner.on(separator).join(parts)
}
