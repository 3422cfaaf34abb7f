// Stands in for an obfuscated name of kotlinx.coroutines (served library): a mutable state flow,
// the served MutableStateFlow under this name, with compareAndSet as i.
package kotlinx.coroutines.flow

interface O_2<T> : MutableStateFlow<T> {
    fun i(expect: T, update: T): Boolean = compareAndSet(expect, update)
}
