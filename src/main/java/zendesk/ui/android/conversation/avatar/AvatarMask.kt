package zendesk.ui.android.conversation.avatar

/**
 * Shape an avatar image is cut to.
 */
enum class AvatarMask {
    NONE,
    CIRCLE,
}
