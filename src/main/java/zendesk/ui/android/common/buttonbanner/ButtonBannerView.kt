package zendesk.ui.android.common.buttonbanner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import app.tasks.AnimationListener

/**
 * A banner with one line of text that acts as a button: it shows while its state says so (and fades
 * out when it says no more), and a tap on it runs its rendering's handler while it is clickable.
 * Hidden, it takes no room.
 */
class ButtonBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The current rendering. */
    @JvmField
    var P: ButtonBannerRendering = ButtonBannerRendering()

    private val textView = TextView(context).apply {
        gravity = Gravity.CENTER
        setPadding(32, 16, 32, 16)
    }

    private var hiding = false

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = GONE
        val onClick = OnClickListener { if (P.state.isClickable) P.onEvent() }
        setOnClickListener(onClick)
        textView.setOnClickListener(onClick)
    }

    /**
     * Replaces the rendering with what [renderingUpdate] makes of it (a rendering of this view, or
     * the cast fails), and shows it.
     */
    fun a(renderingUpdate: (ButtonBannerRendering) -> Any?) {
        P = renderingUpdate(P) as ButtonBannerRendering
        val state = P.state
        textView.text = state.text
        state.textColor?.let(textView::setTextColor)
        state.backgroundColor?.let(::setBackgroundColor)
        isClickable = state.isClickable
        if (state.showBanner) {
            animate().setListener(null).cancel()
            hiding = false
            alpha = 1f
            visibility = VISIBLE
        } else if (visibility != GONE && !hiding) {
            // It fades out; once gone, AnimationListener's kind 9 tells the rendering and hides it.
            hiding = true
            animate().alpha(0f).setDuration(FADE_MILLIS).setListener(AnimationListener(this, 9)).withEndAction { hiding = false }
        }
    }

    private companion object {
        const val FADE_MILLIS = 150L
    }
}
