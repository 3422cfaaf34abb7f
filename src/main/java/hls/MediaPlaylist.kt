package hls

/** An HLS media playlist; the callers only name its type. */
interface MediaPlaylist
