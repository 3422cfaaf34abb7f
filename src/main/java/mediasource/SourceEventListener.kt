package mediasource

import java.io.IOException
import loaddata.LoadData

/**
 * A listener to a media source's load and format events: each carries the window index and media
 * period the event is for and the media data of the load ([LoadData]).
 */
interface SourceEventListener {
    fun onLoadStarted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData) {}

    fun onLoadCompleted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData) {}

    fun onLoadCanceled(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData) {}

    fun onLoadError(
        windowIndex: Int,
        periodId: PeriodId?,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {}

    fun onUpstreamDiscarded(windowIndex: Int, periodId: PeriodId?, loadData: LoadData) {}

    fun onDownstreamFormatChanged(windowIndex: Int, periodId: PeriodId?, loadData: LoadData) {}
}
