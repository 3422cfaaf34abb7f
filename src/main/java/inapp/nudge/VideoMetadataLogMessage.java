/*
 * Builds the two log lines that report a VideoMetadata value after the holder's tag, chosen by the
 * constructor's int.
 */
package inapp.nudge;

import functions.LogMessageSupplier;

import model.VideoMetadata;

public final class VideoMetadataLogMessage implements LogMessageSupplier {
    public final int $r8$classId;
    public final VideoMetadata $metadata;
    public final InAppViewHolder this$0;

    public VideoMetadataLogMessage(InAppViewHolder inAppViewHolder, VideoMetadata videoMetadata, int i) {
        this.$r8$classId = i;
        this.this$0 = inAppViewHolder;
        this.$metadata = videoMetadata;
    }

    @Override // functions.LogMessageSupplier
    public final Object invoke() {
        // Selector 0 prints the whole metadata, and any other value prints only its dimension
        // field, so a null metadata throws NullPointerException in that branch only.
        switch (this.$r8$classId) {
            case 0:
                return this.this$0.tag + " getVideoMeta() : metadata: " + this.$metadata;
            default:
                return this.this$0.tag + " createView(): Video Dimension: " + this.$metadata.dimension;
        }
    }
}
