package trackselection

import mediacommon.TrackGroupInfo

/** One track offered for selection: the group (and its index), the track's index in it, the limits and the renderer's support. */
class TrackInfo(
    @JvmField val rendererIndex: Int,
    @JvmField val group: TrackGroupInfo,
    @JvmField val trackIndex: Int,
    @JvmField val params: TrackParams,
    @JvmField val support: Int,
) {
    val format: Any? get() = group.formats[trackIndex]
}
