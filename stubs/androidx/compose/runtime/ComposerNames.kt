// Stand in for obfuscated names of compose runtime's composer (compose-runtime, served): [k_2] is
// the served Composer (sealed there), [o_2] a wrapper that hands on to one, with the remembered-value calls under
// the names their callers use and its slot reader's place ([o_2.F_3]: [Reader.g] the current group,
// [Reader.i] the parent group, where a compose.ComposeWriter seeks to), and [j_2.a] the served
// Composer.Empty marker.
@file:OptIn(InternalComposeApi::class, ExperimentalComposeApi::class)

package androidx.compose.runtime

typealias k_2 = Composer

class o_2(private val composer: Composer) {
    /** The value remembered at the current slot, or Composer.Empty. */
    fun I(): Any? = composer.rememberedValue()

    /** Remembers [value] at the current slot. */
    fun Z(value: Any?) = composer.updateRememberedValue(value)

    /** The place of the composer's slot reader. */
    @JvmField
    val F_3 = Reader()

    class Reader {
        /** The current group. */
        @JvmField
        var g: Int = 0

        /** The parent of the current group, -1 at the root. */
        @JvmField
        var i: Int = -1
    }
}

object j_2 {
    @JvmField
    val a: Any = Composer.Empty
}
