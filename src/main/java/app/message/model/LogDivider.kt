package app.message.model

/** A divider row of the message log, under the name the log's scroll task checks for. */
internal typealias LogDivider = MessagesDivider
