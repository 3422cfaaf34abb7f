package util

/** State and argument checks: media3's Assertions. */
typealias Assertions = androidx.media3.common.util.Assertions
