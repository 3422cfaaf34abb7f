/*
 * Builds the two log lines that report the video Uri after the holder's tag.
 */
package inapp.nudge;

import android.net.Uri;

import functions.LogMessageSupplier;

public final class VideoUriLogMessage implements LogMessageSupplier {
    public final int $r8$classId;
    public final Uri $uri;
    public final InAppViewHolder this$0;

    public VideoUriLogMessage(InAppViewHolder inAppViewHolder, Uri uri, int i) {
        this.$r8$classId = i;
        this.this$0 = inAppViewHolder;
        this.$uri = uri;
    }

    @Override // functions.LogMessageSupplier
    public final Object invoke() {
        // Selector 0 gives the getVideoMeta() text and any other value gives the createView()
        // text; a null Uri prints as "null".
        switch (this.$r8$classId) {
            case 0:
                return this.this$0.tag + " getVideoMeta() : uri: " + this.$uri;
            default:
                return this.this$0.tag + " createView(): videoUri: " + this.$uri;
        }
    }
}
