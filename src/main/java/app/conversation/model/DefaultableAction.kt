package app.conversation.model

/** The web view action, which a message may flag as its default, under the name its readers use. */
typealias DefaultableAction = WebViewAction
