package app.handlers

/** What a cell hands a message (or another value) to when it is tapped, as a one-argument callback. */
typealias MessageCallback = (Any?) -> Any?
