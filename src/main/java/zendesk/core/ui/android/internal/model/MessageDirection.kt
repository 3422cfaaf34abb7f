package zendesk.core.ui.android.internal.model

/**
 * Whether a message came in to this device or went out from it.
 */
enum class MessageDirection {
    INBOUND, OUTBOUND
}
