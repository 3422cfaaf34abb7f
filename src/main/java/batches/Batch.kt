package batches

/** Items gathered in one batch, and the state they were last updated with. */
class Batch {
    @JvmField
    val items = ArrayList<Any?>()

    var state: Any? = null
        private set

    fun update(state: Any?) {
        this.state = state
    }
}
