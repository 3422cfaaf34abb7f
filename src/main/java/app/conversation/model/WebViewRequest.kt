package app.conversation.model

/** A web page that a message asks to open in a conversation extension: its web view action (url, size). */
typealias WebViewRequest = WebViewAction
