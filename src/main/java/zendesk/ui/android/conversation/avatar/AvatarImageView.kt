package zendesk.ui.android.conversation.avatar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import avatar.AvatarImageRendering
import com.bumptech.glide.Glide

/**
 * Shows the avatar of the author beside a message in the message log.
 */
class AvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr) {

    var rendering: AvatarImageRendering = AvatarImageRendering()
        private set

    /**
     * Replaces the rendering by what renderingUpdate makes of the current one (a rendering of this
     * view, or the cast fails) and shows it.
     */
    fun a(renderingUpdate: (AvatarImageRendering) -> Any?) {
        rendering = renderingUpdate(rendering) as AvatarImageRendering
        val state = rendering.state
        if (state.size > 0) {
            layoutParams?.let {
                it.width = state.size
                it.height = state.size
                layoutParams = it
            }
        }
        background = state.backgroundColor?.let { color ->
            GradientDrawable().apply {
                shape = if (state.mask == AvatarMask.CIRCLE) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
                setColor(color)
            }
        }
        val request = Glide.with(this).load(state.uri)
        (if (state.mask == AvatarMask.CIRCLE) request.circleCrop() else request).into(this)
    }
}
