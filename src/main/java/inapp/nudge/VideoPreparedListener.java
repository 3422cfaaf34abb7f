/*
 * Finishes video setup once MediaPlayer is prepared. It stores the player on the holder, applies
 * the volume, shows the controller, sizes the video view for the current display size, then either
 * starts playback or seeks and pauses. The captured container style and two Dimensions feed the
 * size calculation, and $fullDimension is changed in place in one branch.
 */
package inapp.nudge;

import android.media.MediaPlayer;
import android.widget.FrameLayout;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.collections.immutable.implementations.immutableList.i_2;

import logger.Logger2;

import messages.MediaPlayerLogMessage;

import inapp.model.NudgeSettings;
import inapp.model.ViewConfig;

import app.sdk.Dimensions;
import app.sdk.SdkComponents;

import app.style.ContainerStyle;

import video.VideoViewLogMessage;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Dimensions $campaignDimension;
    public final ContainerStyle $container;
    public final Dimensions $fullDimension;
    public final FrameLayout $frameLayout;
    public final InAppViewHolder this$0;

    public VideoPreparedListener(InAppViewHolder inAppViewHolder, FrameLayout frameLayout, ContainerStyle containerStyle, Dimensions dimensions, Dimensions dimensions2) {
        this.this$0 = inAppViewHolder;
        this.$frameLayout = frameLayout;
        this.$container = containerStyle;
        this.$fullDimension = dimensions;
        this.$campaignDimension = dimensions2;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Dimensions dimensionsCalculateMinimisedDimension;
        InAppViewHolder inAppViewHolder = this.this$0;
        ViewConfig viewConfig = inAppViewHolder.viewConfig;
        com.moengage.inapp.internal.widgets.a_2 videoView = inAppViewHolder.videoView;
        SdkComponents sdkComponents = (SdkComponents) viewConfig.sdkComponents;
        NudgeSettings nudgeSettings = viewConfig.nudgeSettings;
        Logger2.a(sdkComponents.getDataController(), 0, null, new MediaPlayerLogMessage(11, inAppViewHolder, mediaPlayer), 7);
        // Mode 2 is MediaPlayer's scale-to-fit-with-cropping mode.
        mediaPlayer.setVideoScalingMode(2);
        // The player is stored before updateVolume() and showController() run.
        inAppViewHolder.mediaPlayer = mediaPlayer;
        inAppViewHolder.updateVolume();
        inAppViewHolder.showController(this.$frameLayout, true);
        int iOrdinal = inAppViewHolder.getCurrentDisplaySize().ordinal();
        // Ordinal 0 takes the else branch, ordinal 1 takes this branch, and any other ordinal
        // throws.
        if (iOrdinal != 0) {
            if (iOrdinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            dimensionsCalculateMinimisedDimension = i_2.V(nudgeSettings.displayConfig, this.$container);
            Dimensions dimensions = this.$fullDimension;
            // Only the width of $fullDimension is replaced and its height is kept; this object is
            // the caller's, so the change outlives this call.
            dimensions.width = dimensionsCalculateMinimisedDimension.width;
            // Width is the minimised width plus the campaign width, for example 300 + 40 = 340.
            videoView.getLayoutParams().width = dimensions.width + this.$campaignDimension.width;
            videoView.getLayoutParams().height = dimensions.height;
            Logger2.a(sdkComponents.getDataController(), 0, null, new MediaDimensionLogMessage(inAppViewHolder, dimensions, 1), 7);
        } else {
            Dimensions dimensionsCalculateFullscreenDimension = i_2.S(nudgeSettings, this.$container);
            videoView.getLayoutParams().width = dimensionsCalculateFullscreenDimension.width;
            // Height keeps the video's aspect ratio using integer division: width 1080 for a 1920
            // by 1080 video gives 1080 * 1080 / 1920 = 607. A reported video width of 0 throws
            // ArithmeticException.
            videoView.getLayoutParams().height = (dimensionsCalculateFullscreenDimension.width * mediaPlayer.getVideoHeight()) / mediaPlayer.getVideoWidth();
            Logger2.a(sdkComponents.getDataController(), 0, null, new MediaDimensionLogMessage(inAppViewHolder, dimensionsCalculateFullscreenDimension, 0), 7);
        }
        Logger2.a(videoView.a.a(), 0, null, new VideoViewLogMessage(videoView, 7), 7);
        // Ordinals 0 and 1 start playback, ordinal 2 seeks to d and stays paused, and any other
        // value throws.
        int iOrdinal2 = videoView.e.ordinal();
        if (iOrdinal2 != 0) {
            if (iOrdinal2 != 1) {
                if (iOrdinal2 != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                videoView.seekTo(videoView.d);
                videoView.pause();
                return;
            }
            videoView.start();
            return;
        }
        videoView.start();
    }
}
