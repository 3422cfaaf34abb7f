package app.keys

/** A view's key event handler, as its onKeyDown log line names it: [tag] heads the line. */
interface KeyEventHandler {
    val tag: String
}
