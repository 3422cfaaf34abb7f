package zendesk.ui.android.common.loadmore

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import loadmore.LoadMoreViewRendering
import zendesk.ui.android.common.loadmore.LoadMoreState.LoadMoreStatus

/**
 * The row at the top of a list: a spinner while older entries load, the retry text after a failed
 * load, nothing otherwise.
 */
class LoadMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressBar = ProgressBar(context)
    private val retryText = TextView(context)

    var rendering: LoadMoreViewRendering = LoadMoreViewRendering()
        private set

    init {
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(retryText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        retryText.setOnClickListener { rendering.onRetryClicked() }
        a { it }
    }

    /**
     * Replaces the rendering by what renderingUpdate makes of the current one (a rendering of this
     * view, or the cast fails) and shows it.
     */
    fun a(renderingUpdate: (LoadMoreViewRendering) -> Any?) {
        rendering = renderingUpdate(rendering) as LoadMoreViewRendering
        val state = rendering.state
        progressBar.indeterminateTintList = ColorStateList.valueOf(state.progressBarColor)
        progressBar.visibility = if (state.status == LoadMoreStatus.LOADING) VISIBLE else GONE
        retryText.text = state.failedRetryText
        retryText.setTextColor(state.failedRetryTextColor)
        retryText.visibility = if (state.status == LoadMoreStatus.FAILED) VISIBLE else GONE
    }
}
