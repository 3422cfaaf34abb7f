package tasks

/** The id of a piece of work and its generation: WorkManager's WorkGenerationalId. */
typealias WorkId = androidx.work.impl.model.WorkGenerationalId
