package extensionrendering

/**
 * A fresh builder of the conversation extension view's rendering (default state and no-op
 * handlers); [kind] tells its callers apart.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ConversationExtensionRenderingBuilder(kind: Int): extension.ConversationExtensionRendering.Builder =
    extension.ConversationExtensionRendering.Builder()
