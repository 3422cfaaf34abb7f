package input

/** A view that handles the key events it is sent; [tag] names it in the log. */
interface KeyEventHandler {
    val tag: String
}
