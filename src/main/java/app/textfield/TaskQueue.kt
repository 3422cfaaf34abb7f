package app.textfield

/** Tasks that wait until the queue is ready; [process] runs the one handed to it. */
class TaskQueue {
    @JvmField
    val tasks: MutableList<ConversationKitResult> = mutableListOf()

    @Volatile
    var ready: Boolean = false

    fun isReady(): Boolean = ready

    companion object {
        @JvmStatic
        fun process(task: Any?) {
            (task as ConversationKitResult?)?.invoke()
        }
    }
}
