// Stand in for obfuscated names of compose runtime's state (compose-runtime, served): [B0_2] a boolean
// state, and [b_2.l] mutableStateOf.
package androidx.compose.runtime

typealias B0_2 = State<Boolean>

object b_2 {
    @JvmStatic
    fun l(value: Boolean): MutableState<Boolean> = mutableStateOf(value)
}
