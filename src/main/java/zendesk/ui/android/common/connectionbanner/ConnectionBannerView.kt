package zendesk.ui.android.common.connectionbanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import connectionbanner.ConnectionBannerRendering
import connectionbanner.ConnectionBannerStatus

/** A banner that tells the connection's status; a tap while disconnected hands a retry to the rendering. */
class ConnectionBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val statusView = TextView(context)

    var rendering: ConnectionBannerRendering = ConnectionBannerRendering()
        private set

    init {
        addView(statusView)
        setOnClickListener {
            if (rendering.state.status == ConnectionBannerStatus.DISCONNECTED) rendering.onRetryClicked()
        }
    }

    /** What the banner keeps across its re-creation: its status ([d]) and the value kept with it ([c]). */
    class SavedState(superState: android.os.Parcelable?, @JvmField val c: Any?, @JvmField val d: ConnectionBannerStatus) :
        BaseSavedState(superState)

    /** Replaces the rendering by what [renderingUpdate] makes of the current one and shows it. */
    fun render(renderingUpdate: (ConnectionBannerRendering) -> ConnectionBannerRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        visibility = if (state.status == ConnectionBannerStatus.NONE) GONE else VISIBLE
        statusView.text = state.status.name
        state.textColor?.let { statusView.setTextColor(it) }
        (if (state.status == ConnectionBannerStatus.CONNECTED) state.successBackgroundColor else state.backgroundColor)
            ?.let { setBackgroundColor(it) }
    }
}
