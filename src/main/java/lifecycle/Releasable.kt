package lifecycle

/** Something that holds resources until [release] frees them. */
interface Releasable {
    fun release()
}
