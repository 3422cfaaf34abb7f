/*
 * Lends an m connection to a suspending block and returns the block's result.
 */
package androidx.room.coroutines

internal interface b_2 : AutoCloseable {
    suspend fun <R> G(
        isReadOnly: Boolean,
        block: suspend (m) -> R,
    ): R
}
