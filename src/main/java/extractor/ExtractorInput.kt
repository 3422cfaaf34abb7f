package extractor

/** An extractor's input: its read position and length, and bytes peeked ahead. */
interface ExtractorInput : MediaInput {
    val position: Long

    val length: Long
}
