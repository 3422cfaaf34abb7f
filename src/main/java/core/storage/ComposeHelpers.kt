/*
 * Stateless helpers around a composer; only rememberComposableLambda keeps state, in the a_2 it
 * reads from or stores into the composer's current slot.
 */
package core.storage

import androidx.compose.runtime.h0_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import app.lambda.LambdaBlock

object ComposeHelpers {

    fun currentThreadId(): Long = Thread.currentThread().id

    fun invokeComposable(
        composer: o_2,
        content: Function2<*, *, *>
    ) {
        // Unchecked cast: a lambda with other parameter types fails only when called, and the Int
        // passed is always 1.
        @Suppress("UNCHECKED_CAST")
        (content as (o_2, Int) -> Unit)(composer, 1)
    }

    fun computeShift(
        lexicalScope: Int,
        depth: Int
    ): Int {
        // Only depth's last decimal digit counts: lexicalScope 1 with depth 12 gives 12 % 10 = 2,
        // shift 7, result 128.
        val depthSquared = (depth % 10)
        return lexicalScope shl (depthSquared * 3 + 1)
    }

    fun rememberComposableLambda(
        key: Int,
        block: LambdaBlock,
        composer: k_2
    ): a_2 {
        val composerImpl = composer as o_2
        var remembered = composerImpl.I()
        // First use is detected by identity with j_2.a; only then is a new a_2 built with the key
        // and stored through Z.
        if (remembered === j_2.a) {
            remembered = a_2(block, key, true)
            composerImpl.Z(remembered)
        }

        val cellPool = remembered as a_2

        if (cellPool.c != block) {
            val previous = cellPool.c
            val isFirstCapture = (previous == null)
            cellPool.c = block

            // With no previous block, or with b false, only the block changes; otherwise the held
            // slot and every marker get n(…, null) and are dropped.
            if (!isFirstCapture && cellPool.b) {

                cellPool.d?.let { slot ->
                    slot.a?.n(slot, null)
                    cellPool.d = null
                }

                cellPool.e?.let { markers ->
                    for (index in 0 until markers.size) {
                        val marker = markers[index] as h0_2
                        marker.a?.n(marker, null)
                    }
                    markers.clear()
                }
            }
        }

        return cellPool
    }

    fun canReuse(current: h0_2?, other: h0_2): Boolean {
        return when (current) {

            // Null allows reuse; an h0_2 allows it when its b() is false, when it equals other, or
            // when both c fields match.
            null -> true

            is h0_2 -> {
                val eligible = current.b()
                when {
                    !eligible -> true

                    current == other -> true

                    current.c == other.c -> true

                    else -> false
                }
            }

            else -> false
        }
    }
}

val EMPTY_SLOT_TABLE = ComposeScanResult(0, LongArray(0), emptyArray<Any?>())

val EMPTY_STACK_TRACE = emptyArray<StackTraceElement>()
