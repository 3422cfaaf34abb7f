package scheduling

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag

/**
 * How uploads of one priority are scheduled: [delta] the first retry's wait in ms, doubled on each
 * further attempt up to [maxAllowedDelay], and the device conditions ([flags]) the job needs.
 */
class PriorityConfig(@JvmField val delta: Long, @JvmField val maxAllowedDelay: Long, @JvmField val flags: Set<Flag>)
