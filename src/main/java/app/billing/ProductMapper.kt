package app.billing

/** Maps a billing call's result onto the value its caller wants. */
interface ProductMapper {
    fun apply(result: Any?): Any?
}
