package app.nudge

import app.nudge2.SafeAreaBounds

/** What the drag gesture reads and sets on a movable nudge. */
interface ModuleState {
    var dragging: Boolean
    var touchSlop: Int
    var resizeInProgress: Boolean
    fun getNudgeWidth(): Int
    fun getSafeAreaBounds(): SafeAreaBounds
    fun getNudgePosition(): Pair<Float, Float>
}
