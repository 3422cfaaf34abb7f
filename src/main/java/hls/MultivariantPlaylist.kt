package hls

/** An HLS multivariant playlist; the callers only name its type. */
interface MultivariantPlaylist
