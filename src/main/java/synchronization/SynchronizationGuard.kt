package synchronization

/** Runs the event store's steps one at a time (runCriticalSection): the store itself, [persistence.EventStore]. */
typealias SynchronizationGuard = persistence.EventStore
