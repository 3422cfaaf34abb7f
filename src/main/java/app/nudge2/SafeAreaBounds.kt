package app.nudge2

/** The range a nudge's x and y may take inside its parent. */
class SafeAreaBounds(
    @JvmField val minX: Float,
    @JvmField val minY: Float,
    @JvmField val maxX: Float,
    @JvmField val maxY: Float,
) {
    /** Other names callers use for the members above. */
    val left: Float get() = minX
    val top: Float get() = minY
    val right: Float get() = maxX
    val bottom: Float get() = maxY

    override fun toString(): String = "SafeAreaBounds(minX=$minX, minY=$minY, maxX=$maxX, maxY=$maxY)"
}
