package inapp.utils

import android.view.View
import app.nudge.MovableNudgeLayout

object InAppUtils {
    /** The movable nudge view that holds [view] (or is it), or null when it isn't shown in one. */
    fun findNudgeView(view: View): View? =
        generateSequence(view) { it.parent as? View }.firstOrNull { it is MovableNudgeLayout }
}
