package model

import app.sdk.Dimensions

/** What a video nudge reads of its video before laying it out: the video's [dimension] in pixels. */
data class VideoMetadata(
    @JvmField val dimension: Dimensions,
)
