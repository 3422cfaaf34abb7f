package playback

import legacy.LegacyEventCollector

/** An ExoPlayer 2 player's list of media sources, whose events go to the player's [collector]. */
class PlaybackSession(@JvmField val collector: LegacyEventCollector)
