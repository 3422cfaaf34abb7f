/*
 * Callback that takes a TrackEventResult and reports success on a ResultEmitter, wrapping the
 * AppStatus captured at construction.
 */
package app.analytics

import com.moengage.core.model.AppStatus
import app.pending.ResultEmitter
import app.results.AppStatusResult
import app.results.TrackEventResult

internal class AppStatusHandler(private val handler: ResultEmitter, private val status: AppStatus, private val kind: Int) :
    (TrackEventResult) -> Unit {

    /**
     * The incoming result is not read, and either kind branch posts an AppStatusResult built from
     * the stored status.
     */
    override fun invoke(it: TrackEventResult) {
        when (kind) {
            0 -> {
                handler.postSuccess(AppStatusResult(status))
            }
            else -> {
                handler.postSuccess(AppStatusResult(status))
            }
        }
    }
}
