package sync

/** A signal a waiting thread blocks on until it is opened ([android.os.ConditionVariable]). */
typealias ConditionSignal = android.os.ConditionVariable
