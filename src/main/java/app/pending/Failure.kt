/*
 * Pending result that wraps a failed request's MoERequestFailure error.
 */
package app.pending

import moe.welrolor.MoERequestFailure
import app.support.SupportUtils

internal data class Failure(@JvmField val error: MoERequestFailure) : PendingResult()
