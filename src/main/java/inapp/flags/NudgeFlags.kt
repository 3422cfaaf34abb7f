package inapp.flags

import app.nudge2.NudgeBoundsResult
import app.nudge2.NudgeConfig
import app.ui.util.computePaddingInsets
import app.ui.util.isFlag24Enabled
import app.ui.util.isFlag25Enabled
import inapp.model.NudgeSettings

/** Whether a movable nudge makes room for the system bars, and the insets that follow from it. */
object NudgeFlags {
    fun isStatusBarCompensated(): Boolean = isFlag24Enabled

    fun isNavigationBarCompensated(): Boolean = isFlag25Enabled

    fun computeInsets(settings: NudgeSettings?, config: NudgeConfig?, parentWidth: Int, parentHeight: Int): NudgeBoundsResult =
        computePaddingInsets(settings, config, parentWidth, parentHeight)
}
