package app.sync

/** Schedules the instance's data syncs; the initializer answers what a schedule loads. */
interface SyncScheduler
