package display

/** Updates a view from its current state with the given flags, then tells its listener. */
interface ViewUpdater {
    val listener: Listener

    fun currentState(): Any?

    fun update(state: Any?, flags: Int, callback: UpdateCallback)

    fun interface Listener {
        fun notifyChanged()
    }
}
