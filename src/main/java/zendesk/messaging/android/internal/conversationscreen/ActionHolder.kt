package zendesk.messaging.android.internal.conversationscreen

/**
 * Holds an action for a callback that runs it later (ImageViewerBackAction of any kind but 0).
 */
class ActionHolder(@JvmField val action: () -> Unit)
