// Stands in for an obfuscated name in kotlinx.coroutines (served): the cancellable continuation
// that a suspended caller waits on, the served CancellableContinuation itself.
package kotlinx.coroutines

typealias j_2<T> = CancellableContinuation<T>
