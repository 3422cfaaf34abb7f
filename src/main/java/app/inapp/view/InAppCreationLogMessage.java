/*
 * Builds, when invoked, log lines for the steps of creating an in-app view, prefixed with the
 * creator's log tag. The type selects one of: start of creation, device dimensions, asset download
 * outcome, or web view setup and creation.
 */
package app.inapp.view;

import functions.LogMessageSupplier;

public final class InAppCreationLogMessage implements LogMessageSupplier {
    public final InAppCreator creator;
    public final int type;

    public InAppCreationLogMessage(InAppCreator inAppCreator, int i) {
        this.type = i;
        this.creator = inAppCreator;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Reads creator.campaign, so a null campaign throws here.
                return this.creator.logTag + " createInApp() : Will try to create in-app view for campaign-id: " + this.creator.campaign.campaignId;
            case 1:
                InAppCreator inAppCreator = this.creator;
                // Dimensions and status bar height are the creator's values at invoke time, so a
                // change made after construction shows in the log.
                return inAppCreator.logTag + " createInApp() : Device Dimensions: " + inAppCreator.deviceDimensions + ", status bar height: " + inAppCreator.statusBarHeight;
            case 2:
                StringBuilder sb = new StringBuilder();
                sb.append(this.creator.logTag);
                sb.append(" downloadAssets() : No assets to download.");
                return sb.toString();
            case 3:
                StringBuilder sb2 = new StringBuilder();
                sb2.append(this.creator.logTag);
                sb2.append(" downloadAssets() : Assets download failed, cannot show inapp.");
                return sb2.toString();
            case 4:
                StringBuilder sb3 = new StringBuilder();
                sb3.append(this.creator.logTag);
                sb3.append(" setUpWebView() : will create web view.");
                return sb3.toString();
            // Type 5 and every out-of-range value give the bare createWebView() prefix.
            default:
                StringBuilder sb4 = new StringBuilder();
                sb4.append(this.creator.logTag);
                sb4.append(" createWebView() : ");
                return sb4.toString();
        }
    }
}
