/*
 * Supplies the video widget's log lines, with ten texts chosen by the int given to the
 * constructor. Most pass the holder's tag and a fixed suffix to e0_2.p. Selectors 0, 6 and 7
 * instead concatenate a holder value, either the widget details or the campaign id, onto the tag.
 */
package inapp.nudge;

import androidx.compose.ui.node.e0_2;

import functions.LogMessageSupplier;

public final class VideoWidgetLogMessage implements LogMessageSupplier {
    public final int $r8$classId;
    public final InAppViewHolder this$0;

    public VideoWidgetLogMessage(InAppViewHolder inAppViewHolder, int i) {
        this.$r8$classId = i;
        this.this$0 = inAppViewHolder;
    }

    @Override // functions.LogMessageSupplier
    public final Object invoke() {
        // VideoCompletionListener logs with selector 2; selector 9 and any value outside 0–8 give
        // the "setting displaySize: minimised" text.
        switch (this.$r8$classId) {
            case 0:
                InAppViewHolder inAppViewHolder = this.this$0;
                return inAppViewHolder.tag + " createView() : Will create video widget: " + inAppViewHolder.widgetDetails;
            case 1:
                return e0_2.p(this.this$0.tag, " unable to fetch video dimensions", new StringBuilder());
            case 2:
                return e0_2.p(this.this$0.tag, " createView(): setOnCompletion(): ", new StringBuilder());
            case 3:
                return e0_2.p(this.this$0.tag, " getVideoController() : Will create video controller", new StringBuilder());
            case 4:
                return e0_2.p(this.this$0.tag, " getVideoController() : completed", new StringBuilder());
            case 5:
                return e0_2.p(this.this$0.tag, " createView(): onErrorListener(): handling error", new StringBuilder());
            case 6:
                InAppViewHolder inAppViewHolder2 = this.this$0;
                return inAppViewHolder2.tag + " createView() : created widget: " + inAppViewHolder2.widgetDetails;
            case 7:
                InAppViewHolder inAppViewHolder3 = this.this$0;
                // viewConfig.campaign.campaignId is read only when the text is built, so a null
                // config or campaign surfaces then, as NullPointerException.
                return inAppViewHolder3.tag + " createView(): onErrorListener(): dismiss " + inAppViewHolder3.viewConfig.campaign.campaignId;
            case 8:
                return e0_2.p(this.this$0.tag, " createView(): onErrorListener(): ", new StringBuilder());
            default:
                return e0_2.p(this.this$0.tag, " createView(): setting displaySize: minimised", new StringBuilder());
        }
    }
}
