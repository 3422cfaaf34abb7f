package support

/** A monitor object that sync code synchronizes on; [kind] tells the locks apart. */
class SyncLock(val kind: Int)
