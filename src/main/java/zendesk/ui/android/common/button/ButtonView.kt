package zendesk.ui.android.common.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import button.ButtonRendering

/** A button that shows its rendering's text and hands a tap to the rendering. */
class ButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {
    var rendering: ButtonRendering = ButtonRendering()
        private set

    init {
        setOnClickListener { rendering.onButtonClicked() }
    }

    /** Replaces the rendering by what [renderingUpdate] makes of the current one and shows it. */
    fun render(renderingUpdate: (ButtonRendering) -> ButtonRendering) {
        rendering = renderingUpdate(rendering)
        text = rendering.state.text
        isEnabled = !rendering.state.isLoading
        rendering.state.textColor?.let { setTextColor(it) }
        rendering.state.backgroundColor?.let { setBackgroundColor(it) }
    }
}
