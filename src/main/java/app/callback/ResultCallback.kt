package app.callback

/** A callback that is handed one result, under the name the state observers use. */
typealias ResultCallback = (Any?) -> Any?
