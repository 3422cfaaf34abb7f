package zendesk.messaging.android.internal.conversationscreen

/** The image viewer's events for [screen] (kind 1): each goes to the screen's handler. */
internal class ImageViewerCallback(private val screen: ImageViewerScreen, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) = screen.onEvent(event)
}
