/*
 * Click handler for the play and pause buttons of the video widget: selector 0 starts playback on
 * the holder's video view, and any other value pauses it.
 */
package inapp.nudge;

import android.view.View;

public final class PlaybackControlListener implements View.OnClickListener {
    public final int $r8$classId;
    public final InAppViewHolder this$0;

    public PlaybackControlListener(InAppViewHolder inAppViewHolder, int i) {
        this.$r8$classId = i;
        this.this$0 = inAppViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        InAppViewHolder inAppViewHolder = this.this$0;
        // The current playback state is not checked, so a second tap repeats the same call.
        switch (i) {
            case 0:
                inAppViewHolder.videoView.start();
                break;
            default:
                inAppViewHolder.videoView.pause();
                break;
        }
    }
}
