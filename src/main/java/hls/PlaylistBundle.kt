package hls

/** One media playlist that a playlist tracker keeps loaded. */
interface PlaylistBundle {
    /** Loads the playlist again; [allowRetry] lets a failed load be retried at once. */
    fun loadPlaylist(allowRetry: Boolean)
}
