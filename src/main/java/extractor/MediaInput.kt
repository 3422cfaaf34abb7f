package extractor

/** Media bytes read in order: peeked ahead of the read position, or skipped. */
interface MediaInput {
    /** Peeks [length] bytes into [target] from [offset] on. */
    fun peekFully(offset: Int, length: Int, target: ByteArray)

    fun skipFully(length: Int)

    /** Reads [length] bytes into [target] from [offset] on, moving the read position past them. */
    fun readFully(target: ByteArray, offset: Int, length: Int)
}
