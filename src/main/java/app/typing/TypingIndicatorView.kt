/*
 * Renders a typing indicator: each bind pulls a new state from the callback, restyles the bubble
 * background and restarts the animated dots drawable in the dots image view.
 */
package app.typing

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import coil.util.b_2
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat as AnimatedDrawable
import app.callback.Callback
import app.render.ConversationScreenRenderer

class TypingIndicatorView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
    ConversationScreenRenderer {

    @JvmField
    var animation: AnimatedDrawable? = null

    @JvmField
    var state: TypingIndicatorState? = null

    /** [state] under the typing row's name for it (MessageDelegateAdapter). */
    var rendering: TypingIndicatorState?
        get() = state
        set(value) { state = value }

    /** [bind] as the typing row calls it, with an update of the rendering. */
    fun render(renderingUpdate: (Any?) -> Any?) = bind(object : Callback {
        override fun invoke(p1: Any?): Any? = renderingUpdate(p1)
    })

    override fun bind(renderingUpdate: Callback) {
        // The callback receives the previous state and returns the next one; a null result makes
        // the later state!! reads throw.
        state = renderingUpdate.invoke(state) as TypingIndicatorState?

        setBackgroundResource(R.drawable.zuia_bubble)
        background?.apply {
            this@TypingIndicatorView.state!!.cell.backgroundColor?.let {
                (this as? GradientDrawable)?.setColor(it)
            }
        }

        val dotsView = findViewById<ImageView>(R.id.dots_view)
        // The old drawable is stopped first so that repeated binds don't leave an earlier
        // animation running on the same view.
        animation?.stop()
        animation = AnimatedDrawable.create(dotsView.context, R.drawable.zma_dot_messaging_animation)!!
            .apply {
                registerAnimationCallback(b_2(1, dotsView, this))
                dotsView.setImageDrawable(this)
                start()
            }

        state!!.cell.dotColor?.let {
            animation?.setTint(it)
        }
    }
}
