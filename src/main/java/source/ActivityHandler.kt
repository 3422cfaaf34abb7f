/*
 * Declares the callbacks that a media source's loads are reported through. Start, completion,
 * cancellation and error carry optional load info with the load's data; upstream discards and
 * downstream format changes carry the data only.
 */
package source

import media.LoadData
import java.io.IOException

/** Hears a media source's load events (media3's MediaSourceEventListener, with the load info optional). */
interface ActivityHandler {
    fun onLoadStarted(i: Int, periodId: PeriodId?, loadInfo: LoadInfo?, loadData: LoadData)

    fun onLoadCompleted(i: Int, periodId: PeriodId?, loadInfo: LoadInfo?, loadData: LoadData)

    fun onLoadCanceled(i: Int, periodId: PeriodId?, loadInfo: LoadInfo?, loadData: LoadData)

    fun onLoadError(i: Int, periodId: PeriodId?, loadInfo: LoadInfo?, loadData: LoadData, error: IOException?, wasCanceled: Boolean)

    fun onUpstreamDiscarded(i: Int, periodId: PeriodId?, loadData: LoadData)

    fun onDownstreamFormatChanged(i: Int, periodId: PeriodId?, loadData: LoadData)
}
