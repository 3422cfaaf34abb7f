package dispatch

import playback.PlaybackSession

/** Forwards a media source's events to the playlist that [owner] holds. */
class EventRelay(@JvmField val owner: PlaybackSession)
