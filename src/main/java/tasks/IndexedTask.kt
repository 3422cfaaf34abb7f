package tasks

/** A deferred step of an owner, chosen by its kind: the tasks' [TaskRunnable]. */
internal typealias IndexedTask = TaskRunnable
