package runtime

/** Rethrows [throwable] where it runs, so an integration error surfaces on that thread. */
class ThrowingRunnable(private val throwable: Throwable, private val kind: Int) : Runnable {
    override fun run() {
        throw throwable
    }
}
