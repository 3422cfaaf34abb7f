package playerstate

/** A player's state as its listeners hear it: whether it plays, its playback state and position. */
data class PlayerUpdate(val playWhenReady: Boolean, val playbackState: Int, val positionMs: Long)
