package app.textfield

/** A task that waits in a [TaskQueue] until the queue may run it. */
fun interface ConversationKitResult {
    operator fun invoke()
}
