/*
 * Pending result carrying successful data, which may be null.
 */
package app.pending

import app.support.SupportUtils

internal data class Success(@JvmField val data: Any?) : PendingResult()
