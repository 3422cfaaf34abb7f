/*
 * Supplies the resizeable nudge builder's fixed log lines. The constructor's int picks one of nine
 * suffixes, which e0_2.p joins with the builder's tag in a fresh StringBuilder. No runtime value
 * other than the tag enters the text, so these lines only mark steps through background-image
 * handling, animator building, media-controller display and controller buttons.
 */
package inapp.nudge;

import androidx.compose.ui.node.e0_2;

import functions.LogMessageSupplier;

public final class ResizeableNudgeLogMessage implements LogMessageSupplier {
    /**
     * Selectors 0–7 map to their own cases; 8 and every other value give the addScreenControllers
     * text.
     */
    public final int $r8$classId;
    public final ResizeableNudgeBuilder this$0;

    public ResizeableNudgeLogMessage(ResizeableNudgeBuilder resizeableNudgeBuilder, int i) {
        this.$r8$classId = i;
        this.this$0 = resizeableNudgeBuilder;
    }

    @Override // functions.LogMessageSupplier
    public final Object invoke() {
        StringBuilder sb;
        ResizeableNudgeBuilder resizeableNudgeBuilder;
        String str;
        // Each case only assigns the three locals and the shared return builds the message, so a
        // new case must assign all three or the code will not compile.
        switch (this.$r8$classId) {
            case 0:
                sb = new StringBuilder();
                resizeableNudgeBuilder = this.this$0;
                str = " handleBackgroundImageForResizeableNudge() : ";
                break;
            case 1:
                sb = new StringBuilder();
                resizeableNudgeBuilder = this.this$0;
                str = " handleBackgroundImageForResizeableNudge() : completed";
                break;
            case 2:
                sb = new StringBuilder();
                resizeableNudgeBuilder = this.this$0;
                str = " getResizeValueAnimator(): completed";
                break;
            // Selectors 3 and 4 produce identical text, so the log line does not reveal which was
            // used; selector 5 adds "completed" to the same method name.
            case 3:
                sb = new StringBuilder();
                resizeableNudgeBuilder = this.this$0;
                str = " showMediaController(): ";
                break;
            case 4:
                sb = new StringBuilder();
                resizeableNudgeBuilder = this.this$0;
                str = " showMediaController(): ";
                break;
            case 5:
                sb = new StringBuilder();
                resizeableNudgeBuilder = this.this$0;
                str = " showMediaController(): completed";
                break;
            case 6:
                sb = new StringBuilder();
                resizeableNudgeBuilder = this.this$0;
                // Selector 6 gives the getControllerButton() prefix with nothing after it, and
                // selector 7 gives its completion line.
                str = " getControllerButton() : ";
                break;
            case 7:
                sb = new StringBuilder();
                resizeableNudgeBuilder = this.this$0;
                str = " getControllerButton() : completed";
                break;
            default:
                sb = new StringBuilder();
                resizeableNudgeBuilder = this.this$0;
                str = " addScreenControllers(): Will try to add displaySize controllers to media controller";
                break;
        }
        return e0_2.p(resizeableNudgeBuilder.tag, str, sb);
    }
}
