/*
 * Returns one of three fixed view-builder status texts chosen by a case number; none of them
 * embeds campaign data.
 */
package app.inapp.log2;

import callbacks.LogMessageSupplier;
import inapp.InAppManager;

public final class ViewBuilderStatusMessage implements LogMessageSupplier {
    public final int caseId;
    public final InAppManager builder;

    public ViewBuilderStatusMessage(InAppManager builder, int caseId) {
        this.caseId = caseId;
        this.builder = builder;
    }

    @Override
    public final Object invoke() {
        int caseId = this.caseId;
        InAppManager builder = this.builder;
        // Case 0 reports a delayed campaign being scheduled and case 1 only the
        // getSelfHandledInApp prefix. Every other value gives the no-active-campaigns line.
        switch (caseId) {
            case 0:
                builder.getClass();
                return "InApp_11.2.0_ViewBuilder getSelfHandledInApp() : Delayed campaign, scheduling campaign";
            case 1:
                builder.getClass();
                return "InApp_11.2.0_ViewBuilder getSelfHandledInApp() : ";
            default:
                builder.getClass();
                return "InApp_11.2.0_ViewBuilder getSuitableInApps() : Not active campaigns passed, no suitable campaign.";
        }
    }
}
