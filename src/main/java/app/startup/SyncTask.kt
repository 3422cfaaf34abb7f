package app.startup

/** A task of the kind given; the callers only keep it as a holder's first value. */
class SyncTask(val kind: Int)
