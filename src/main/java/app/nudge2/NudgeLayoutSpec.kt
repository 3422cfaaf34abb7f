package app.nudge2

/** Where a resized nudge's card lays out: its parent's and its own size, its gravity and margins. */
class NudgeLayoutSpec(
    @JvmField val parentWidth: Int,
    @JvmField val parentHeight: Int,
    @JvmField val cardWidth: Int,
    @JvmField val cardHeight: Int,
    @JvmField val gravity: Int,
    @JvmField val left: Int,
    @JvmField val top: Int,
    @JvmField val marginRight: Int,
    @JvmField val marginBottom: Int,
)
