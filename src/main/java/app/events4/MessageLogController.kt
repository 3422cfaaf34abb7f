package app.events4

/** What the message log's rendering mapper (kind 1) is handed a tapped message for. */
class MessageLogController
