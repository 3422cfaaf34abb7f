package zendesk.messaging.android.internal.conversationscreen

/**
 * An image shown in the viewer: its [uri], the viewer's toolbar colour, whether it gets an
 * accessibility label, and what the viewer's events run ([onEvent]).
 */
internal data class ImageViewerScreen(
    val uri: String,
    val toolbarColor: Int?,
    val showLabel: Boolean,
    val onEvent: (Any?) -> Unit = {}
)
