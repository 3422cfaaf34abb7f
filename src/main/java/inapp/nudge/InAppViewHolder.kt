package inapp.nudge

import android.media.MediaPlayer
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.sdk.Dimensions
import app.style.InAppStyle
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.widgets.a_2
import inapp.model.InAppWidget
import inapp.model.Margin
import inapp.model.ViewConfig
import kotlinx.collections.immutable.implementations.immutableList.i_2
import logger.Logger2

/**
 * The video widget of a resizeable nudge ([widgetDetails], whose content is the video's URL): its
 * [videoView] and, once prepared, the [mediaPlayer]. The player's listeners and the controller's
 * buttons (mute, and the builder's full-screen and minimise) work through it.
 */
internal class InAppViewHolder(
    viewConfig: ViewConfig,
    @JvmField val widgetDetails: InAppWidget,
) : ResizeableNudgeBuilder(viewConfig) {

    @JvmField
    val videoView = a_2(viewConfig.context, viewConfig.sdkInstance)

    /** The prepared player; null until the video is prepared. */
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    /**
     * The widget's view in the nudge [primaryContainer]: the video at the container's width (less
     * its padding) in the aspect of the widget's own size, under its controller, which shows once
     * the video is prepared or tapped.
     */
    fun createView(primaryContainer: RelativeLayout): View {
        val log = viewConfig.sdkComponents.getDataController()
        Logger2.a(log, 0, null, VideoWidgetLogMessage(this, 0), 7)
        val uri = Uri.parse(widgetDetails.component.first as String)
        Logger2.a(log, 0, null, VideoUriLogMessage(this, uri, 1), 7)
        val screen = viewConfig.nudgeSettings.dimensions
        val originalSize = i_2.V(screen, widgetDetails.component.second as InAppStyle)
        val padding = containerStyle.padding.let { i_2.i0(screen, Margin(it.left, it.right, it.top, it.bottom)) }
        // What the media's width differs from the container's by (its padding), which the prepared player keeps.
        val campaignDimension = Dimensions(-padding.left - padding.right, 0)
        Logger2.a(log, 0, null, MediaDimensionLogMessage(this, campaignDimension, 3), 7)
        val width = i_2.V(screen, containerStyle).width + campaignDimension.width
        val mediaSize = Dimensions(width, originalSize.height * width / originalSize.width)
        Logger2.a(log, 0, null, MediaDimensionLogMessage(this, mediaSize, 5), 7)
        currentDisplaySize = containerStyle.displaySize
            ?: DisplaySize.MINIMISED.also { Logger2.a(log, 0, null, VideoWidgetLogMessage(this, 9), 7) }

        val layout = FrameLayout(viewConfig.context)
        layout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        videoView.layoutParams = FrameLayout.LayoutParams(mediaSize.width, mediaSize.height, Gravity.CENTER)
        videoView.setVideoURI(uri)
        layout.addView(videoView)
        val controller = getVideoController(primaryContainer, layout, originalSize)
        layout.addView(controller)
        layout.setOnClickListener { showController(controller, true) }
        videoView.setOnPreparedListener(VideoPreparedListener(this, controller, containerStyle, mediaSize, campaignDimension))
        videoView.setOnCompletionListener(VideoCompletionListener(this, controller))
        videoView.setOnErrorListener(VideoErrorListener(this, primaryContainer))
        Logger2.a(log, 0, null, VideoWidgetLogMessage(this, 6), 7)
        return layout
    }

    /** The controller over the video, hidden until shown: the mute and unmute buttons, and the builder's display size buttons. */
    private fun getVideoController(primaryContainer: RelativeLayout, layout: FrameLayout, originalSize: Dimensions): FrameLayout {
        Logger2.a(viewConfig.sdkComponents.getDataController(), 0, null, VideoWidgetLogMessage(this, 3), 7)
        val controller = FrameLayout(viewConfig.context)
        controller.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        controller.visibility = View.GONE
        val mute = createControllerButton(Gravity.BOTTOM or Gravity.START, android.R.drawable.ic_lock_silent_mode_off)
        val unmute = createControllerButton(Gravity.BOTTOM or Gravity.START, android.R.drawable.ic_lock_silent_mode)
        mute.contentDescription = "Mute"
        unmute.contentDescription = "Unmute"
        mute.setOnClickListener(MuteToggleListener(this, unmute, mute, 1))
        unmute.setOnClickListener(MuteToggleListener(this, unmute, mute, 0))
        toggleButtons(videoView.isMute, unmute, mute)
        controller.addView(mute)
        controller.addView(unmute)
        addControllerButtons(primaryContainer, layout, originalSize, currentDisplaySize, controller, videoView)
        Logger2.a(viewConfig.sdkComponents.getDataController(), 0, null, VideoWidgetLogMessage(this, 4), 7)
        return controller
    }

    /** Applies the video view's mute state to the player (no sound when muted, full sound else). */
    fun updateVolume() {
        val isMute = videoView.isMute
        Logger2.a(viewConfig.sdkComponents.getDataController(), 0, null, VolumeLogMessage(this, isMute, 0), 7)
        val volume = if (isMute) 0f else 1f
        mediaPlayer?.setVolume(volume, volume)
        Logger2.a(viewConfig.sdkComponents.getDataController(), 0, null, VolumeLogMessage(this, isMute, 1), 7)
    }
}
