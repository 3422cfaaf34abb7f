/*
 * Runs when the video finishes. It logs, pauses the video view, logs again, zeroes the view's d
 * field and hides the media controller inside the captured frame layout.
 */
package inapp.nudge;

import android.media.MediaPlayer;
import android.widget.FrameLayout;

import logger.Logger2;

import video.VideoViewLogMessage;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final FrameLayout $frameLayout;
    public final InAppViewHolder this$0;

    public VideoCompletionListener(InAppViewHolder inAppViewHolder, FrameLayout frameLayout) {
        this.this$0 = inAppViewHolder;
        this.$frameLayout = frameLayout;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        InAppViewHolder inAppViewHolder = this.this$0;
        Logger2.a(inAppViewHolder.viewConfig.sdkComponents.getDataController(), 0, null, new VideoWidgetLogMessage(inAppViewHolder, 2), 7);
        com.moengage.inapp.internal.widgets.a_2 videoView = inAppViewHolder.videoView;
        videoView.pause();
        Logger2.a(videoView.a.a(), 0, null, new VideoViewLogMessage(videoView, 6), 7);
        // VideoPreparedListener calls seekTo(d) in one of its branches, so resetting d here makes
        // that branch call seekTo(0).
        videoView.d = 0;
        inAppViewHolder.showController(this.$frameLayout, false);
    }
}
