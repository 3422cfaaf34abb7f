package work

/** A piece of work that a scheduler runs when its time comes (TaskRunner's kind 12). */
fun interface ScheduledWork {
    fun execute()
}
