package app.migration

/** The push base module's part of the storage migration, chosen by kind; the callers only hand it on. */
class StateMigrationAction(val kind: Int)
