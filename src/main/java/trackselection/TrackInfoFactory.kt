package trackselection

import mediacommon.TrackGroupInfo

/** Makes the TrackInfos of one track group, given each track's support. */
fun interface TrackInfoFactory {
    fun createTrackInfos(rendererIndex: Int, group: TrackGroupInfo, support: IntArray): List<*>
}
