package app.data

/** A campaign repository's sync step, chosen by [kind]. */
class SyncScheduler(val kind: Int)
