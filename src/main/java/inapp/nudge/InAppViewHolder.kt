package inapp.nudge

import android.media.MediaPlayer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.widgets.a_2
import inapp.model.ViewConfig
import logger.Logger2

/**
 * The view holder of a video nudge: the campaign's [viewConfig], the widget it shows
 * ([widgetDetails]), its [videoView] and, once prepared, the [mediaPlayer]; [tag] starts its log
 * lines. The listeners of its buttons and of the player work through it.
 */
class InAppViewHolder(
    @JvmField val viewConfig: ViewConfig,
    @JvmField val widgetDetails: Any?,
    @JvmField val videoView: a_2,
) {
    @JvmField
    val tag = "InApp_11.2.0_InAppViewHolder"

    /** The prepared player; null until the video is prepared. */
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    /** The size the nudge shows at now. */
    var currentDisplaySize: DisplaySize = DisplaySize.MINIMISED

    /** Applies the video view's mute state to the player (no sound when muted, full sound else). */
    fun updateVolume() {
        val isMute = videoView.isMute
        Logger2.a(viewConfig.sdkComponents.getDataController(), 0, null, VolumeLogMessage(this, isMute, 0), 7)
        val volume = if (isMute) 0f else 1f
        mediaPlayer?.setVolume(volume, volume)
        Logger2.a(viewConfig.sdkComponents.getDataController(), 0, null, VolumeLogMessage(this, isMute, 1), 7)
    }

    /** Shows the button that undoes the current sound state: [unmuteButton] while muted, [muteButton] else. */
    fun toggleButtons(isMute: Boolean, muteButton: ImageView, unmuteButton: ImageView) {
        if (isMute) {
            muteButton.visibility = View.GONE
            unmuteButton.visibility = View.VISIBLE
            return
        }
        muteButton.visibility = View.VISIBLE
        unmuteButton.visibility = View.GONE
    }

    /** Shows or hides the player's controls ([controllerLayout]). */
    fun showController(controllerLayout: FrameLayout, show: Boolean) {
        controllerLayout.visibility = if (show) View.VISIBLE else View.GONE
    }
}
