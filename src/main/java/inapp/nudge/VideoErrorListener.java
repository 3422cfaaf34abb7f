/*
 * Handles playback errors of the video widget by logging the error codes, then handing the holder
 * and the captured layout to a task run on the SDK task executor.
 */
package inapp.nudge;

import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import logger.Logger2;

import inapp.model.ViewConfig;
import app.sdk.SdkComponents;

import core.db.schema.SchemaMixedLogSupplier;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final RelativeLayout $layout;
    public final InAppViewHolder this$0;

    public VideoErrorListener(InAppViewHolder inAppViewHolder, RelativeLayout relativeLayout) {
        this.this$0 = inAppViewHolder;
        this.$layout = relativeLayout;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        InAppViewHolder inAppViewHolder = this.this$0;
        ViewConfig viewConfig = inAppViewHolder.viewConfig;
        // i and i2 are the what and extra codes from MediaPlayer, passed to the log supplier with
        // selector 2.
        Logger2.a(((SdkComponents) viewConfig.sdkComponents).getDataController(), 1, null, new SchemaMixedLogSupplier(inAppViewHolder, i, i2, 2), 6);
        ((SdkComponents) viewConfig.sdkComponents).getTaskExecutor().execute(new com.mixpanel.android.norlavo.debug.a_2(25, inAppViewHolder, this.$layout));
        // Returning true tells MediaPlayer the error was handled, so its OnCompletionListener is
        // not called for this error.
        return true;
    }
}
