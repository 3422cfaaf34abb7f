// Stands in for an obfuscated name of kotlinx.coroutines (served library): a mutable state flow,
// the served MutableStateFlow under this name.
package kotlinx.coroutines.flow

interface O_2<T> : MutableStateFlow<T>
