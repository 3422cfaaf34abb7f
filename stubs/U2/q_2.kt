// Stands in for an obfuscated name that R8 moved into package U2: a row of WorkManager's workspec
// table. The served work-runtime's WorkSpec has every column but backoff_on_system_interruptions,
// which is kept beside it.
package U2

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec

class q_2(
    id: String, state: WorkInfo.State, workerClassName: String, inputMergerClassName: String,
    input: Data, output: Data, initialDelay: Long, intervalDuration: Long, flexDuration: Long,
    constraints: Constraints, runAttemptCount: Int, backoffPolicy: BackoffPolicy, backoffDelayDuration: Long,
    lastEnqueueTime: Long, minimumRetentionDuration: Long, scheduleRequestedAt: Long, expedited: Boolean,
    outOfQuotaPolicy: OutOfQuotaPolicy, periodCount: Int, generation: Int, nextScheduleTimeOverride: Long,
    nextScheduleTimeOverrideGeneration: Int, stopReason: Int, traceTag: String?,
    val backoffOnSystemInterruptions: Boolean?,
) {
    val spec = WorkSpec(
        id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration,
        flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime,
        minimumRetentionDuration, scheduleRequestedAt, expedited, outOfQuotaPolicy, periodCount, generation,
        nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag,
    )
}
