package hls

import upstream.Parser

/** Makes the parsers of HLS playlists. */
interface PlaylistParserFactory {
    fun createParser(): Parser

    fun createParser(multivariantPlaylist: MultivariantPlaylist, previousPlaylist: MediaPlaylist): Parser
}
