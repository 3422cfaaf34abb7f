/*
 * Holds one AppStatus value as an immutable result object.
 */
package app.results

import com.moengage.core.model.AppStatus

internal data class AppStatusResult(
    val appStatus: AppStatus
)
