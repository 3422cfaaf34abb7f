// Stand in for obfuscated names of compose runtime's snapshot state observer (compose-runtime,
// served; these parts of SnapshotStateObserver are private there): [s_2] the observer, with its
// lock (g), the scope map being filled (i), the flag that stops a nested delivery (c), its scope
// maps (f) and the step that takes pending changes (a); [r_2] one scope map: its change callback
// (a), the current scope (b), that scope's reads (c) and token (d), the reads by scope (f) and the
// scopes that changes invalidated (g); [m] a callback that a text is handed to.
package androidx.compose.runtime.snapshots

import androidx.collection.MutableObjectIntMap
import androidx.collection.MutableScatterMap
import androidx.compose.runtime.collection.e_2

class s_2 {
    @JvmField
    val g = Any()

    @JvmField
    var i: r_2? = null

    @JvmField
    var c = false

    @JvmField
    val f = e_2<r_2>(arrayOfNulls(16))

    /** Takes the changes that wait to be delivered; false when none waits. */
    fun a(): Boolean = false
}

class r_2(@JvmField val a: (Any?) -> Unit) {
    @JvmField
    var b: Any? = null

    @JvmField
    var c: MutableObjectIntMap<Any>? = null

    @JvmField
    var d: Int = -1

    @JvmField
    val f = ScopeReads()

    @JvmField
    val g = Invalidated()

    /** Records that [scope] read [value] under [token]; a value already read keeps its first token. */
    fun c(value: Any?, token: Int, scope: Any, values: MutableObjectIntMap<Any>) {
        if (value != null && !values.contains(value)) values[value] = token
    }

    /** The reads of each scope. */
    class ScopeReads {
        private val reads = MutableScatterMap<Any, MutableObjectIntMap<Any>>()

        fun i(scope: Any, values: MutableObjectIntMap<Any>) {
            reads[scope] = values
        }
    }

    /**
     * The invalidated scopes as a scatter set lays them out: [b] the elements, [a] a byte per slot
     * in groups of eight (0 full, 0x80 empty, 0xFF after the last slot) and one word after the last
     * group.
     */
    class Invalidated {
        private val scopes = LinkedHashSet<Any>()

        val b: Array<Any?>
            get() = scopes.toTypedArray<Any?>().copyOf(groups() * 8)

        val a: LongArray
            get() {
                val groups = groups()
                val words = LongArray(groups + 1) { -0x7f7f7f7f7f7f7f80L }
                for (slot in 0 until groups * 8) {
                    val byte = if (slot < scopes.size) 0L else if (slot == groups * 8 - 1) 0xFFL else 0x80L
                    val word = slot / 8
                    val shift = (slot % 8) * 8
                    words[word] = (words[word] and (0xFFL shl shift).inv()) or (byte shl shift)
                }
                return words
            }

        private fun groups() = (scopes.size + 8) / 8

        fun e() = scopes.clear()
    }
}

fun interface m {
    fun invoke(text: String)
}
