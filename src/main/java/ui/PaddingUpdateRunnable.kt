package ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

/**
 * Gives [view] its padding once its parent has laid it out: [defaultPadding] at the sides (the
 * start side also makes room for a pointer of [pointerSize]), [verticalPadding] at the top and
 * bottom; a gradient background gets [cornerRadius]. [parent] then lays out again.
 */
class PaddingUpdateRunnable(
    private val view: View,
    private val cornerRadius: Int,
    private val verticalPadding: Int,
    private val pointerSize: Int,
    private val defaultPadding: Int,
    private val parent: ViewGroup,
) : Runnable {
    override fun run() {
        view.setPaddingRelative(defaultPadding + pointerSize, verticalPadding, defaultPadding, verticalPadding)
        (view.background as? GradientDrawable)?.cornerRadius = cornerRadius.toFloat()
        parent.requestLayout()
    }
}
