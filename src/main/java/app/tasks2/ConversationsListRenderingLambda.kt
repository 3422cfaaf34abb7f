package app.tasks2

/** Log text of the push payload's handling by a [StorageHolder], by [kind]. */
class ConversationsListRenderingLambda(private val holder: StorageHolder, private val kind: Int) : functions.LogMessageSupplier {
    override fun invoke(): Any = when (kind) {
        0 -> "PushBase_StorageHolder onNotificationExtras() : SDK disabled"
        1 -> "PushBase_StorageHolder onNotificationExtras() : "
        4 -> "PushBase_StorageHolder processServerDrivenConfig() : "
        5 -> "PushBase_StorageHolder processServerDrivenConfig() : invalid sync value"
        else -> "PushBase_StorageHolder : "
    }
}
