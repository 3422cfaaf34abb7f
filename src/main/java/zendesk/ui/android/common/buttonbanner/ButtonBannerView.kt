package zendesk.ui.android.common.buttonbanner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A banner with one line of text that acts as a button: it shows while its state says so, and a tap
 * on it runs its rendering's handler while it is clickable. Hidden, it takes no room.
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
            visibility = VISIBLE
        } else if (visibility != GONE) {
            visibility = GONE
            P.b()
        }
    }
}
