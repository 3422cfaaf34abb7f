package zendesk.core.ui.android.internal.model

/**
 * Where a message stands in a group of messages from one author.
 */
enum class MessagePosition {
    STANDALONE, GROUP_TOP, GROUP_MIDDLE, GROUP_BOTTOM
}
