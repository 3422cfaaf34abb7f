package rtsp

/** Runs one track's load ([loadInfo]); once [canceled] it loads no more. */
class LoaderWrapper(@JvmField val loadInfo: LoadInfo) {
    @JvmField var canceled = false

    /** How far this track is buffered, in microseconds. */
    @JvmField var bufferedPositionUs = 0L

    fun cancelLoad() {
        canceled = true
    }
}
