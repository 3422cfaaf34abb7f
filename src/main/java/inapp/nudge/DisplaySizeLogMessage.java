/*
 * Builds resizeable-nudge log lines that report a DisplaySize after the builder's tag. Four texts
 * share the class, and the constructor's int picks one.
 */
package inapp.nudge;

import com.moengage.inapp.internal.model.enums.DisplaySize;

import functions.LogMessageSupplier;

public final class DisplaySizeLogMessage implements LogMessageSupplier {
    public final DisplaySize $displaySize;
    public final int $r8$classId;
    public final ResizeableNudgeBuilder this$0;

    public DisplaySizeLogMessage(ResizeableNudgeBuilder resizeableNudgeBuilder, DisplaySize displaySize, int i) {
        this.$r8$classId = i;
        this.this$0 = resizeableNudgeBuilder;
        this.$displaySize = displaySize;
    }

    @Override // functions.LogMessageSupplier
    public final Object invoke() {
        // Selectors 0–2 pick the addScreenControllers, getResizeValueAnimator and change-start
        // texts; 3 and any other value give the change-end text. A null size prints as "null"
        // through string concatenation.
        switch (this.$r8$classId) {
            case 0:
                return this.this$0.tag + " addScreenControllers(): displaySize controllers added successfully. Default displaySize: " + this.$displaySize;
            case 1:
                return this.this$0.tag + " getResizeValueAnimator(): will try build animator according to displaySize=" + this.$displaySize;
            case 2:
                return this.this$0.tag + " handleBackgroundImageForResizeableNudge() : onDisplaySizeChangeStart(): currentDisplaySize: " + this.$displaySize;
            default:
                return this.this$0.tag + " handleBackgroundImageForResizeableNudge() : onDisplaySizeChangeEnd(): currentDisplaySize: " + this.$displaySize;
        }
    }
}
