// Stand-ins for obfuscated names in compose-runtime's snapshot namespace (served): s_2 is a snapshot
// state observer (g its lock, i the observation being filled, c set while it sends notifications, f
// its observations, a() takes the queued state changes into them), r_2 one observation (a its
// onChanged callback, b the current scope, c that scope's reads and d its token, f the reads by
// scope, g the scopes that changed states invalidated, c(...) records a read) and ScopeSet the
// open-addressed set r_2.g is: a holds one metadata byte per slot (below 0x80 for a full slot, 0x80
// for an empty one; one more word closes the table), b the slots, e() empties it; m a callback that a
// text is handed to.
package androidx.compose.runtime.snapshots

import androidx.collection.MutableObjectIntMap
import androidx.collection.MutableScatterMap

class s_2 {
    @JvmField val g = Any()
    @JvmField var i: r_2? = null
    @JvmField var c = false
    @JvmField val f = Observations()
    private val changes = ArrayDeque<Set<Any?>>()

    /** Queues the states that a snapshot changed. */
    fun changed(states: Set<Any?>) = synchronized(g) { changes.addLast(states) }

    /** Takes the queued changes into the observations; true when any scope was invalidated. */
    fun a(): Boolean {
        var invalidated = false
        while (true) {
            synchronized(g) {
                val states = changes.removeFirstOrNull() ?: return invalidated
                for (index in 0 until f.c) {
                    if ((f.a[index] as r_2).invalidate(states)) invalidated = true
                }
            }
        }
    }

    /** The observations in order: a their array, c how many there are. */
    class Observations {
        @JvmField var a = arrayOfNulls<Any>(16)
        @JvmField var c = 0

        fun add(observation: r_2) {
            if (c == a.size) a = a.copyOf(c * 2)
            a[c++] = observation
        }
    }
}

class r_2(@JvmField val a: (Any?) -> Unit) {
    @JvmField var b: Any? = null
    @JvmField var c: MutableObjectIntMap<Any>? = null
    @JvmField var d: Int = -1
    @JvmField val f = ScopeReads()
    @JvmField val g = ScopeSet()
    private val scopesByState = HashMap<Any?, MutableSet<Any?>>()

    /** Notes that [scope] read [state]. */
    fun record(scope: Any?, state: Any?) {
        scopesByState.getOrPut(state) { LinkedHashSet() }.add(scope)
    }

    /** Records that [scope] read [value] under [token]; a value already read keeps its first token. */
    fun c(value: Any?, token: Int, scope: Any, values: MutableObjectIntMap<Any>) {
        if (value == null) return
        if (!values.contains(value)) values[value] = token
        record(scope, value)
    }

    /** The reads of each scope. */
    class ScopeReads {
        private val reads = MutableScatterMap<Any, MutableObjectIntMap<Any>>()

        fun i(scope: Any, values: MutableObjectIntMap<Any>) {
            reads[scope] = values
        }
    }

    /** Adds the scopes that read any of [states] to [g]; true when there was one. */
    fun invalidate(states: Set<Any?>): Boolean {
        var any = false
        for (state in states) {
            scopesByState[state]?.forEach {
                g.add(it)
                any = true
            }
        }
        return any
    }
}

class ScopeSet {
    @JvmField var a = emptyMetadata(2)
    @JvmField var b = arrayOfNulls<Any>(7)

    fun add(element: Any?) {
        for (slot in b.indices) if (isFull(slot) && b[slot] == element) return
        val free = b.indices.firstOrNull { !isFull(it) }
        if (free == null) {
            val elements = b.filterIndexed { slot, _ -> isFull(slot) }
            a = emptyMetadata(a.size * 2)
            b = arrayOfNulls(8 * (a.size - 1) - 1)
            elements.forEach { add(it) }
            add(element)
            return
        }
        b[free] = element
        a[free shr 3] = a[free shr 3] and (0xffL shl ((free and 7) shl 3)).inv()
    }

    /** Empties the set. */
    fun e() {
        a = emptyMetadata(a.size)
        b.fill(null)
    }

    private fun isFull(slot: Int) = (a[slot shr 3] ushr ((slot and 7) shl 3)) and 0xffL < 0x80L

    private companion object {
        fun emptyMetadata(words: Int) = LongArray(words) { -0x7f7f7f7f7f7f7f80L }
    }
}

fun interface m {
    fun invoke(text: String)
}
