package errors

/** Throws the errors that collection code raises. */
object Errors {
    @JvmStatic
    fun indexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
