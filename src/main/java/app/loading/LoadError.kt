package app.loading

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

/** A failed load: its exception and how many times it has failed (media3's). */
typealias LoadError = LoadErrorHandlingPolicy.LoadErrorInfo

/** The fallback that a failed load takes, and how long the failing source is left out (media3's). */
typealias RetryPolicyResult = LoadErrorHandlingPolicy.FallbackSelection
