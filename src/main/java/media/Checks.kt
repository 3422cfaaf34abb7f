package media

/** Argument and state checks: media3's Assertions. */
typealias Checks = androidx.media3.common.util.Assertions
