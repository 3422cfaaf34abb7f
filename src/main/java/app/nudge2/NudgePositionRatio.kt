package app.nudge2

/** Where a dragged nudge was left, as fractions (0 to 1) of its safe area's width and height. */
class NudgePositionRatio(@JvmField val fractionX: Float, @JvmField val fractionY: Float) {
    override fun toString(): String = "NudgePositionRatio(fractionX=$fractionX, fractionY=$fractionY)"
}
