package mediasource

import drm.ListenerDispatcher
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A media source made of child sources, each known by an id. Its dispatchers send events to the
 * listeners added to it; the map methods turn a child's window index, media period and media times
 * into this source's own, and by default keep them as they are.
 */
abstract class CompositeSource {
    /** The dispatcher of load and format events, at window 0 with no media period. */
    @JvmField
    val eventDispatcher = ListenerDispatcher(CopyOnWriteArrayList(), 0, null)

    /** The dispatcher of DRM session events, at window 0 with no media period. */
    @JvmField
    val drmEventDispatcher = ListenerDispatcher(CopyOnWriteArrayList(), 0, null)

    /** A dispatcher to this source's listeners for the events of [periodId] in window 0. */
    fun createEventDispatcher(periodId: PeriodId?): ListenerDispatcher =
        ListenerDispatcher(eventDispatcher.listeners, 0, periodId)

    /** The media period of this source for the child [id]'s [periodId]; null if it has none. */
    open fun mapPeriodId(id: Any?, periodId: PeriodId): PeriodId? = periodId

    /** The window index of this source for the child [id]'s [windowIndex]. */
    open fun mapWindowIndex(windowIndex: Int, id: Any?): Int = windowIndex

    /** The media time of this source for the child [id]'s [mediaTimeMs]. */
    open fun mapMediaTime(mediaTimeMs: Long, id: Any?): Long = mediaTimeMs
}
