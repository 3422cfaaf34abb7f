package input

/** An input connection that reports the edits made between the two calls as one change. */
interface BatchEditConnection {
    fun beginBatchEdit(): Boolean

    fun endBatchEdit(): Boolean
}
