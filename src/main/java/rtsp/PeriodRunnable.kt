package rtsp

/**
 * Work posted to an RTSP [period]'s thread. Kind 1 follows a track's format change: the period is
 * prepared once every live track has data.
 */
class PeriodRunnable(private val period: RtspPeriod, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1 && !period.prepared) {
            period.prepared = period.loaderWrappers.none { !it.canceled && it.bufferedPositionUs == 0L }
        }
    }
}
