package app.video

/** Told when the first video frame has been rendered. */
interface FrameListener {
    fun onFirstFrameRendered()
}
