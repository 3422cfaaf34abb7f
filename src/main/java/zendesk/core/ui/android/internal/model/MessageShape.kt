package zendesk.core.ui.android.internal.model

/**
 * The bubble shape of a message, after its place in a group.
 */
enum class MessageShape {
    STANDALONE, GROUP_TOP, GROUP_MIDDLE, GROUP_BOTTOM
}
