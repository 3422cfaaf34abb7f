package legacychecks

/** State and argument checks of the legacy player: ExoPlayer 2's Assertions. */
typealias LegacyStateChecks = com.google.android.exoplayer2.util.Assertions
