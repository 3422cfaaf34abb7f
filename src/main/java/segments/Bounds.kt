package segments

object Bounds {
    /** Throws unless [byteCount] bytes from [offset] lie within [size]. */
    @JvmStatic
    fun checkRange(size: Long, offset: Long, byteCount: Long) {
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }
}
