package concurrency

/** The coroutine scope that a screen's work runs in. */
typealias TaskScope = kotlinx.coroutines.CoroutineScope
