package conversations

/**
 * Collects the five values that an app.webview.ViewConfig is built from: three callbacks taking a
 * value ([primary], [secondary], [quaternary]), one taking none ([tertiary]) and the [style].
 */
class ConversationsListRenderingBuilder {
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    @JvmField var tertiary: Any? = null
    @JvmField var quaternary: Any? = null
    @JvmField var style: Any? = null
}
