package mediasource

/** The window and media period that a media source's events are sent for; a null period is the whole window. */
class ListenerEntry(
    @JvmField val index: Int,
    @JvmField val periodId: PeriodId?,
)
