package messaging.view

/** The message log's rendering: a snapshot of a [MessageLogState], under the name the conversation screen's mapper builds it by. */
typealias MessageLogRendering = MessageLogStateSnapshot

/** The builder of a [MessageLogRendering]: the log's mutable [MessageLogState]. */
typealias MessageLogRenderingBuilder = MessageLogState
