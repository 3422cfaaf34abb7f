package work.launch

import androidx.work.impl.d_2
import androidx.work.impl.i_2

/** Starts and stops work through the processor; stopping a work hands its token and reason on. */
class WorkLauncher(val processor: d_2) {
    fun handleWork(token: i_2, reason: Int) {
        processor.stop(token, reason)
    }
}
