/*
 * Builds a file-manager log line by appending the stored string to fixed text picked by kind.
 */
package inapp.state;

import common.CampaignCallbackHolder;

import functions.LogMessageSupplier;

public final class FileManagerDetailMessage implements LogMessageSupplier {
    public final int kind;
    public final CampaignCallbackHolder manager;
    public final String campaignId;

    /**
     * The string is appended unchanged; the default message labels it a url, while the others
     * label it a campaign id or a file.
     */
    public FileManagerDetailMessage(CampaignCallbackHolder campaignCallbackHolder, String string, int n) {
        this.kind = n;
        this.manager = campaignCallbackHolder;
        this.campaignId = string;
    }

    @Override
    public final Object invoke() {
        // Kind 0 falls through to the final return, 1 to 3 have their own text, and any other
        // value such as 4 gets the remote-image message.
        switch (this.kind) {
            default: {
                // getClass() here only throws NullPointerException when no manager was given; its
                // result is unused.
                this.manager.getClass();
                return "InApp_11.2.0_InAppFileManager getRemoteImage() : Downloading image, url - " + this.campaignId;
            }
            case 3: {
                this.manager.getClass();
                return "InApp_11.2.0_InAppFileManager  downloadAndSaveFiles() : file already exists. file:" + this.campaignId;
            }
            case 2: {
                this.manager.getClass();
                return "InApp_11.2.0_InAppFileManager  downloadAndSaveFiles() : downloading files for campaignId: " + this.campaignId;
            }
            case 1: {
                this.manager.getClass();
                return "InApp_11.2.0_InAppFileManager deleteHtmlAssetsForCampaignIds() : campaignId:" + this.campaignId;
            }
            case 0: 
        }
        this.manager.getClass();
        return "InApp_11.2.0_InAppFileManager getVideoFromUrl(): will try fetch video from url for campaignId: " + this.campaignId;
    }
}
