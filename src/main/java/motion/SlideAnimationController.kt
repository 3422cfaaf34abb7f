package motion

import android.view.View

/**
 * Slides [view] along its height as a gesture's progress changes: progress 0 leaves it in place and
 * 1 moves it down by its full height.
 */
open class SlideAnimationController(val view: View) {
    open fun applyProgress(progress: Float) {
        view.translationY = progress * view.height
    }
}
