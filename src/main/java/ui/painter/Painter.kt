/*
 * A base class for things drawn into a Compose DrawScope at a given size. draw() remembers the
 * last alpha and color filter and calls applyAlpha or applyColorFilter only when one of them
 * changes. It then insets the canvas to the requested size, calls onDraw for a visible, non-empty
 * area and undoes the inset afterwards. Subclasses supply the hooks and intrinsicSize.
 */
package ui.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import paint.LayerPaint

abstract class Painter {
    var layerPaint: LayerPaint? = null

    var colorFilter: ColorFilter? = null

    var alpha: Float = 1.0f

    var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    fun draw(scope: DrawScope, size: Size, alpha: Float, colorFilter: ColorFilter?) {
        val context = scope.drawContext
        if (this.alpha != alpha) {
            applyAlpha(alpha)
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter) {
            applyColorFilter(colorFilter)
            this.colorFilter = colorFilter
        }
        val a = scope.layoutDirection
        if (this.layoutDirection != a) {
            // The layout direction is only recorded; no hook is called for it.
            this.layoutDirection = a
        }
        // Shrink the drawing area to the requested size, anchored at the top-left corner.
        val right = context.size.width - size.width
        val bottom = context.size.height - size.height
        // For a 200 by 100 area and a size of 150 by 80, right is 50 and bottom is 20.
        context.transform.inset(0.0f, 0.0f, right, bottom)
        // An alpha of 0 or below skips drawing, but the inset is still restored below.
        if (alpha > 0f) {
            try {
                if (size.width > 0f && size.height > 0f) {
                    onDraw(scope)
                }
            } catch (t: Throwable) {
                // The inset is undone before rethrowing, so a failing onDraw does not leave the
                // transform shrunk for later drawing.
                context.transform.inset(-0.0f, -0.0f, -right, -bottom)
                throw t
            }
        }
        context.transform.inset(-0.0f, -0.0f, -right, -bottom)
    }

    abstract fun applyAlpha(alpha: Float)

    abstract fun applyColorFilter(colorFilter: ColorFilter?)

    abstract fun intrinsicSize(): Size

    abstract fun onDraw(scope: DrawScope)
}
