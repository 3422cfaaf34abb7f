package handlers

import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.j0_2
import kotlinx.coroutines.CancellationException

/**
 * A job's completion step, chosen by [kind]. 15: the recomposer's runner job ended after the
 * effect job did; under the recomposer's lock its close cause becomes [cause] (with the runner
 * job's own failure kept as suppressed) and its state ShutDown.
 */
class ListCallback(val kind: Int, val target: Any, val cause: Throwable?) : (Throwable?) -> Unit {
    override fun invoke(runnerCause: Throwable?) {
        when (kind) {
            15 -> {
                val recomposer = target as j0_2
                synchronized(recomposer.b) {
                    recomposer.d = cause?.apply {
                        if (runnerCause != null && runnerCause !is CancellationException) addSuppressed(runnerCause)
                    }
                    recomposer.t.j(null, Recomposer.State.ShutDown)
                }
            }
            else -> throw IllegalArgumentException("Unknown completion kind: $kind")
        }
    }
}
