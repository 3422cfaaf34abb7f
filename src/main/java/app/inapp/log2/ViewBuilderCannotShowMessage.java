/*
 * Wraps a MoERequestFailure into a "cannot show" log line for the view builder, with the case
 * number choosing general in-app or nudge wording.
 */
package app.inapp.log2;

import callbacks.LogMessageSupplier;
import inapp.InAppManager;
import moe.welrolor.MoERequestFailure;

public final class ViewBuilderCannotShowMessage implements LogMessageSupplier {
    public final int caseId;
    public final InAppManager builder;
    public final MoERequestFailure reason;

    public ViewBuilderCannotShowMessage(InAppManager builder, MoERequestFailure reason, int caseId) {
        this.caseId = caseId;
        this.builder = builder;
        this.reason = reason;
    }

    @Override
    public final Object invoke() {
        // Case 0 is the general in-app line; all other values produce the nudge line. The reason
        // is appended through its string form, or as "null" if absent.
        switch (this.caseId) {
            case 0:
                this.builder.getClass();
                return "InApp_11.2.0_ViewBuilder showGeneralInApp() : Cannot show in-app, reason: " + this.reason;
            default:
                this.builder.getClass();
                return "InApp_11.2.0_ViewBuilder showNudgeInApp() : Cannot show nudge, reason: " + this.reason;
        }
    }
}
