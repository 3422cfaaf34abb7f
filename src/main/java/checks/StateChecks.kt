package checks

/** State and argument checks of the media code: media3's Assertions. */
typealias StateChecks = androidx.media3.common.util.Assertions
