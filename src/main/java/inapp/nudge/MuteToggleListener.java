/*
 * Handles the mute and unmute taps on the video widget: selector 0 unmutes and any other value
 * mutes. Each tap sets the video view's mute state, calls updateVolume(), then swaps the buttons
 * through toggleButtons().
 */
package inapp.nudge;

import android.view.View;
import android.widget.ImageView;

public final class MuteToggleListener implements View.OnClickListener {
    public final int $r8$classId;
    public final ImageView $minimisedIcon;
    public final ImageView $toggleButton;
    public final InAppViewHolder this$0;

    /**
     * imageView becomes the toggle button and imageView2 the minimised icon, and toggleButtons()
     * receives them in that order.
     */
    public MuteToggleListener(InAppViewHolder inAppViewHolder, ImageView imageView, ImageView imageView2, int i) {
        this.$r8$classId = i;
        this.this$0 = inAppViewHolder;
        this.$toggleButton = imageView;
        this.$minimisedIcon = imageView2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                InAppViewHolder this$0 = this.this$0;
                this$0.videoView.setMute(false);
                this$0.updateVolume();
                // toggleButtons() gets the same flag that was just passed to setMute.
                this$0.toggleButtons(false, this.$toggleButton, this.$minimisedIcon);
                break;
            default:
                InAppViewHolder this$02 = this.this$0;
                this$02.videoView.setMute(true);
                this$02.updateVolume();
                this$02.toggleButtons(true, this.$toggleButton, this.$minimisedIcon);
                break;
        }
    }
}
