/*
 * Sealed exceptions: failed initialization wrapping a cause, or disabled with a reason.
 */
package com.mixpanel.android.norlavo

internal sealed class MPNorlaVoError : Exception() {
    data class InitializationError(override val cause: Throwable) : MPNorlaVoError()

    data class Disabled(private val reason: String) : MPNorlaVoError()
}
