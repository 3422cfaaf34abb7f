package jobs

/** A job that a worker thread waits on until the main thread is done with it; current is the job in hand. */
class Task {
    @Volatile
    var current: Any? = null
}
