package app.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.events4.R
import com.android.billingclient.api.s_2

/**
 * The typing indicator bubble of the message log: its layout (inflated into it by the caller) holds
 * the dots; render colours the bubble and the dots from the rendering's state.
 */
class ActionView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    var rendering: ActionViewRendering = ActionViewRendering(s_2(15))

    /**
     * Replaces the rendering by what renderingUpdate makes of the current one (a rendering of this
     * view, or the cast fails) and shows it.
     */
    fun render(renderingUpdate: (ActionViewRendering) -> Any?) {
        rendering = renderingUpdate(rendering) as ActionViewRendering
        val state = rendering.state ?: return
        state.backgroundColor?.let { color ->
            background = GradientDrawable().apply {
                cornerRadius = 16 * resources.displayMetrics.density
                setColor(color)
            }
        }
        state.dotColor?.let { color ->
            findViewById<ImageView>(R.id.zma_typing_dots)?.setColorFilter(color)
        }
    }
}
