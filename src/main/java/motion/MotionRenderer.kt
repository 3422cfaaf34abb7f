package motion

/** Renders camera motion metadata. */
class MotionRenderer : androidx.media3.exoplayer.d_2
