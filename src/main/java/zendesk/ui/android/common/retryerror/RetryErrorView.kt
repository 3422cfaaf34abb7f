package zendesk.ui.android.common.retryerror

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import retryerror.RetryErrorRendering

/** An error message with a retry button that hands a tap to the rendering. */
class RetryErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val messageView = TextView(context)
    private val retryButton = Button(context)

    var rendering: RetryErrorRendering = RetryErrorRendering()
        private set

    init {
        orientation = VERTICAL
        addView(messageView)
        addView(retryButton)
        retryButton.setOnClickListener { rendering.onRetryClicked() }
    }

    /** Replaces the rendering by what [renderingUpdate] makes of the current one and shows it. */
    fun render(renderingUpdate: (RetryErrorRendering) -> RetryErrorRendering) {
        rendering = renderingUpdate(rendering)
        messageView.text = rendering.state.messageText
        retryButton.text = rendering.state.buttonText
        rendering.state.messageTextColor?.let { messageView.setTextColor(it) }
        rendering.state.buttonTextColor?.let { retryButton.setTextColor(it) }
    }
}
