package app.storage

/** Log text of the crash store's steps: even kinds start a step, odd ones (and 10) tell its failure. */
internal class CrashLogMessage(val storage: StorageDao, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "Core_CrashLocalRepository deleteOldSyncedCrashes() : Deleting old synced crashes"
        6 -> "Core_CrashLocalRepository clearSyncedCrashes() : Clearing synced crashes"
        7 -> "Core_CrashLocalRepository clearSyncedCrashes() : "
        8 -> "Core_CrashLocalRepository clearCrashData() : Clearing crash data"
        9 -> "Core_CrashLocalRepository clearCrashData() : "
        else -> "Core_CrashLocalRepository deleteOldSyncedCrashes() : "
    }
}
