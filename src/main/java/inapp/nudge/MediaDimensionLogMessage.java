/*
 * Builds video-widget log lines that report a Dimensions value next to the holder's tag; the int
 * given to the constructor picks one of six texts. Most cases hand the pieces to ErrorLogger.g
 * with a fresh StringBuilder.
 */
package inapp.nudge;

import functions.LogMessageSupplier;

import app.sdk.Dimensions;

import util.ErrorLogger;

public final class MediaDimensionLogMessage implements LogMessageSupplier {
    public final int $r8$classId;
    public final Dimensions $dimension;
    public final InAppViewHolder this$0;

    public MediaDimensionLogMessage(InAppViewHolder inAppViewHolder, Dimensions dimensions, int i) {
        this.$r8$classId = i;
        this.this$0 = inAppViewHolder;
        this.$dimension = dimensions;
    }

    @Override // functions.LogMessageSupplier
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return ErrorLogger.g(new StringBuilder(), this.this$0.tag, " createView(): onPrepareListener(): fullscreen dimensions: ", this.$dimension);
            case 1:
                return ErrorLogger.g(new StringBuilder(), this.this$0.tag, " createView(): onPrepareListener(): minimised dimensions: ", this.$dimension);
            case 2:
                // This case formats width and height itself, so a 320 by 180 value prints as
                // "minimised media=320x180".
                return this.this$0.tag + " syncMediaLayoutOnDisplaySizeEnd(): minimised media=" + this.$dimension.width + "x" + this.$dimension.height;
            case 3:
                return ErrorLogger.g(new StringBuilder(), this.this$0.tag, " createView(): Campaign Dimension: ", this.$dimension);
            case 4:
                return ErrorLogger.g(new StringBuilder(), this.this$0.tag, " createView(): fullScreen dimension: ", this.$dimension);
            // Selector 5 and any value outside 0–4 end up here.
            default:
                return ErrorLogger.g(new StringBuilder(), this.this$0.tag, " createView(): final computed dimension: ", this.$dimension);
        }
    }
}
