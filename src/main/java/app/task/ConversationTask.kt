package app.task

/** A task bound to one conversation screen: [host] is the screen whose state the task updates. */
class ConversationTask(@JvmField val host: Host) {
    /** The screen that runs the task; [state] is its current ConversationState. */
    class Host(@JvmField var state: Any?)
}
