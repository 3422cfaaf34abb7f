package player

/** The scratch period that a media3 player's period queue tracker reads a timeline's periods into. */
typealias PlayerTimeline = androidx.media3.common.Timeline.Period
