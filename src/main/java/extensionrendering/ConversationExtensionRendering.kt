package extensionrendering

/** The conversation extension view's rendering (its state and handlers), under this package's name. */
typealias ConversationExtensionRendering = extension.ConversationExtensionRendering
