package tracking

import com.google.android.exoplayer2.ExoPlayerImplAdapter
import com.google.android.exoplayer2.t0_2
import com.google.common.collect.ImmutableList
import media.PeriodKey
import mediasource.PeriodId
import player.PlayerTimeline

/**
 * The media periods of a player's queue as its analytics collector tracks them: the whole [queue],
 * the period being played ([head]) and read ([reading]), the one the player reports as current,
 * the scratch period [timeline], and which timeline each tracked period was last found in. One
 * class serves a media3 player (periods as [PeriodKey]) and an ExoPlayer 2 one ([PeriodId]).
 */
class PeriodQueueTracker {
    @JvmField var queue: Any? = ImmutableList.of<Any>()
    @JvmField var head: Any? = null
    @JvmField var reading: Any? = null
    @JvmField var current: Any? = null
    @JvmField var timeline: Any? = null
    @JvmField val timelines = HashMap<Any, Any>()

    /** Keeps the media3 [timeline] for each tracked period that it holds. */
    fun refresh(timeline: androidx.media3.common.Timeline) {
        timelines.clear()
        for (id in tracked()) {
            if (id is PeriodKey && timeline.getIndexOfPeriod(id.periodUid) != androidx.media3.common.C.INDEX_UNSET) {
                timelines[id] = timeline
            }
        }
    }

    /** Keeps the ExoPlayer 2 [timeline] for each tracked period that it holds. */
    fun refreshLegacy(timeline: com.google.android.exoplayer2.Timeline) {
        timelines.clear()
        for (id in tracked()) {
            if (id is PeriodId && timeline.getIndexOfPeriod(id.periodUid) != com.google.android.exoplayer2.C.INDEX_UNSET) {
                timelines[id] = timeline
            }
        }
    }

    private fun tracked(): List<Any> = ((queue as? List<*>).orEmpty() + listOf(head, reading, current)).filterNotNull()

    companion object {
        /**
         * The period of [queue] that the media3 [player] is playing: same period uid and, for an
         * ad, same ad group and index. With an empty queue the [head] counts when it matches.
         */
        @JvmStatic
        fun findCurrent(
            player: androidx.media3.exoplayer.B_2,
            queue: ImmutableList<*>,
            head: PeriodKey?,
            period: PlayerTimeline?,
        ): PeriodKey? {
            val playing = player.z0.b ?: return null
            val matches = { id: PeriodKey ->
                id.periodUid == playing.periodUid && id.adGroupIndex == playing.adGroupIndex &&
                    id.adIndexInAdGroup == playing.adIndexInAdGroup
            }
            queue.forEach { if (it is PeriodKey && matches(it)) return it }
            return if (queue.isEmpty() && head != null && matches(head)) head else null
        }

        /** As [findCurrent], for an ExoPlayer 2 [player], read through its public state. */
        @JvmStatic
        fun findCurrentLegacy(
            player: ExoPlayerImplAdapter,
            queue: ImmutableList<*>,
            head: PeriodId?,
            period: t0_2?,
        ): PeriodId? {
            val exoPlayer = player.player
            val timeline = exoPlayer.currentTimeline
            val uid = if (timeline.isEmpty) null else timeline.getUidOfPeriod(exoPlayer.currentPeriodIndex)
            val isAd = exoPlayer.isPlayingAd
            val matches = { id: PeriodId ->
                id.periodUid == uid && id.isAd == isAd &&
                    (!isAd || (id.adGroupIndex == exoPlayer.currentAdGroupIndex && id.adIndexInAdGroup == exoPlayer.currentAdIndexInAdGroup))
            }
            queue.forEach { if (it is PeriodId && matches(it)) return it }
            return if (queue.isEmpty() && head != null && matches(head)) head else null
        }
    }
}
