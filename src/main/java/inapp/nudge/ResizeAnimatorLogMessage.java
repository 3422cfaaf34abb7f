/*
 * Supplies the resize animator's log lines, each reporting one Dimensions value after the
 * builder's tag; the int given to the constructor picks the label. All five labels are completed
 * by one ErrorLogger.g call.
 */
package inapp.nudge;

import functions.LogMessageSupplier;

import app.sdk.Dimensions;

import util.ErrorLogger;

public final class ResizeAnimatorLogMessage implements LogMessageSupplier {
    /**
     * Despite its name, this holds whichever dimension the chosen label describes, such as the
     * initial view size for selector 0.
     */
    public final Dimensions $targetDimension;
    public final int $r8$classId;
    public final ResizeableNudgeBuilder this$0;

    public ResizeAnimatorLogMessage(ResizeableNudgeBuilder resizeableNudgeBuilder, Dimensions dimensions, int i) {
        this.$r8$classId = i;
        this.this$0 = resizeableNudgeBuilder;
        this.$targetDimension = dimensions;
    }

    @Override // functions.LogMessageSupplier
    public final Object invoke() {
        // The switch only fills these locals and the shared return after it builds the text, so
        // each case must set all three.
        StringBuilder sb;
        String tag;
        String str;
        switch (this.$r8$classId) {
            case 0:
                sb = new StringBuilder();
                tag = this.this$0.tag;
                str = " getResizeValueAnimator(): initial view dimension=";
                break;
            case 1:
                sb = new StringBuilder();
                tag = this.this$0.tag;
                str = " getResizeValueAnimator(): fullscreen video dimension=";
                break;
            case 2:
                sb = new StringBuilder();
                tag = this.this$0.tag;
                str = " getResizeValueAnimator(): minimised video dimension=";
                break;
            case 3:
                sb = new StringBuilder();
                tag = this.this$0.tag;
                str = " getResizeValueAnimator(): minimised media dimension with updated height=";
                break;
            // Selector 4 and any value outside 0–3 report the target view dimension.
            default:
                sb = new StringBuilder();
                tag = this.this$0.tag;
                str = " getResizeValueAnimator(): target view dimension=";
                break;
        }
        return ErrorLogger.g(sb, tag, str, this.$targetDimension);
    }
}
