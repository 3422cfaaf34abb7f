// Stands in for an obfuscated name of kotlinx.coroutines (served): MutableStateFlow(value) as an O_2.
package kotlinx.coroutines.flow

object i_2 {
    @JvmStatic
    fun <T> b(value: T): O_2<T> = object : O_2<T>, MutableStateFlow<T> by MutableStateFlow(value) {}
}
