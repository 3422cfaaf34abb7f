package viewutils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.style.BaseStyle
import com.moengage.inapp.internal.model.enums.Orientation
import inapp.model.Border
import inapp.model.Color2

/** View helpers of the in-app widgets. */
object ViewUtils {
    /** The Android colour int of an in-app colour. */
    fun getColor(color: Color2): Int =
        Color.argb((color.alpha * 255).toInt(), color.red, color.green, color.blue)

    /** Centres a widget across its container's direction. */
    fun setLayoutGravity(params: LinearLayout.LayoutParams, orientation: Orientation, style: BaseStyle) {
        params.gravity = if (orientation == Orientation.VERTICAL) Gravity.CENTER_HORIZONTAL else Gravity.CENTER_VERTICAL
    }

    /** Draws [border] (its colour, width and corner radius, in dp) on [drawable]. */
    fun applyBorder(border: Border, drawable: GradientDrawable, densityScale: Float) {
        drawable.cornerRadius = (border.radius * densityScale).toFloat()
        border.color?.let { drawable.setStroke((border.width * densityScale).toInt(), getColor(it)) }
    }

    fun setBackground(view: View, drawable: Drawable) {
        view.background = drawable
    }
}
