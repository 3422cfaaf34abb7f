/*
 * Provides the image-widget log lines. Each is formed by passing the widget's tag, a fixed suffix
 * and a new StringBuilder to e0_2.p. The constructor's int picks the suffix, so one class serves
 * six messages.
 */
package inapp.nudge;

import androidx.compose.ui.node.e0_2;

import functions.LogMessageSupplier;

public final class ImageViewLogMessage implements LogMessageSupplier {
    public final int $r8$classId;
    public final ImageViewWidget this$0;

    public ImageViewLogMessage(ImageViewWidget imageViewWidget, int i) {
        this.$r8$classId = i;
        this.this$0 = imageViewWidget;
    }

    @Override // functions.LogMessageSupplier
    public final Object invoke() {
        // The switch only sets these three locals and the single return after it builds the
        // message, so any added case must assign all three.
        StringBuilder sb;
        ImageViewWidget imageViewWidget;
        String str;
        switch (this.$r8$classId) {
            case 0:
                sb = new StringBuilder();
                imageViewWidget = this.this$0;
                str = " createView() : will create image view";
                break;
            case 1:
                sb = new StringBuilder();
                imageViewWidget = this.this$0;
                str = " createView() : completed";
                break;
            case 2:
                sb = new StringBuilder();
                imageViewWidget = this.this$0;
                str = " getImageController(): Will create the image/gif controller";
                break;
            // Selectors 2 and 3 carry the same text, so the log line alone does not show which
            // call site produced it.
            case 3:
                sb = new StringBuilder();
                imageViewWidget = this.this$0;
                str = " getImageController(): Will create the image/gif controller";
                break;
            case 4:
                sb = new StringBuilder();
                imageViewWidget = this.this$0;
                str = " onDisplaySizeChangeEnd(): ";
                break;
            // Selector 5 and any value outside 0–4 give the gif-reloading text.
            default:
                sb = new StringBuilder();
                imageViewWidget = this.this$0;
                str = " onDisplaySizeChangeEnd(): reloading gif ";
                break;
        }
        return e0_2.p(imageViewWidget.tag, str, sb);
    }
}
