package codec

/** Scores a codec (a [CodecDescriptor]) for a format; a higher score is preferred, 0 means unusable. */
fun interface CodecScorer {
    fun score(codec: Any?): Int
}
