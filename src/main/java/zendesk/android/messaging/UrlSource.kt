package zendesk.android.messaging

/**
 * Where a tapped url comes from: a text message, a link inside message text, an image, or a
 * message action that opens a web view.
 */
enum class UrlSource : app.data.UrlSourceValue {
    TEXT,
    TEXT_MESSAGE,
    IMAGE,
    WEBVIEW_MESSAGE_ACTION;

    companion object {
        /** The source of a message action's web view. */
        @JvmField
        val a: UrlSource = WEBVIEW_MESSAGE_ACTION

        /** The source with the given name, or null when there is none. */
        @JvmStatic
        fun s(source: String): UrlSource? = entries.firstOrNull { it.name == source }
    }
}
