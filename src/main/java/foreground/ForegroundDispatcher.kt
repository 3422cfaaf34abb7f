package foreground

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import inapp.BackgroundExecutor
import kotlinx.coroutines.Job

/**
 * Schedules work that waits on constraints in this process: it tracks each spec's constraints and
 * keeps the job that listens to them, both under [lock].
 */
class ForegroundDispatcher(
    val workManager: WorkState,
    val constraintsTracker: WorkConstraintsTracker,
    val taskExecutor: BackgroundExecutor,
) : OnConstraintsStateChangedListener {
    /** The work manager's parts that the dispatcher reads: its processor ([f]). */
    class WorkState(@JvmField val f: androidx.work.impl.d_2)

    val lock = Any()
    val trackedSpecs = HashMap<WorkGenerationalId, WorkSpec>()
    val trackedJobs = HashMap<WorkGenerationalId, Job>()
    val states = HashMap<String, ConstraintsState>()

    override fun onConstraintsStateChanged(workSpec: WorkSpec, state: ConstraintsState) {
        synchronized(lock) { states[workSpec.id] = state }
    }
}
