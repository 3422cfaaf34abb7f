/*
 * Returns one of seven fixed file-manager message prefixes chosen by kind; nothing from the
 * manager goes into the text.
 */
package inapp.state;

import common.CampaignCallbackHolder;

import functions.LogMessageSupplier;

public final class FileManagerLogMessage implements LogMessageSupplier {
    public final int kind;
    public final CampaignCallbackHolder manager;

    /**
     * Takes the kind first and then the manager, unlike FileManagerDetailMessage and
     * GlobalCacheLogMessage, which take the kind last.
     */
    public FileManagerLogMessage(int n, CampaignCallbackHolder campaignCallbackHolder) {
        this.kind = n;
        this.manager = campaignCallbackHolder;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        CampaignCallbackHolder campaignCallbackHolder = this.manager;
        // Kind 0 leaves the switch and returns the delete-images message, 1 to 5 have cases, and
        // any other value, e.g. 6 or -1, returns the getImageFromUrl prefix.
        switch (n) {
            default: {
                // Each branch calls getClass(), so a null manager throws NullPointerException
                // before any text is returned.
                campaignCallbackHolder.getClass();
                return "InApp_11.2.0_InAppFileManager  getImageFromUrl() : ";
            }
            case 5: {
                campaignCallbackHolder.getClass();
                return "InApp_11.2.0_InAppFileManager  getGifFromUrl() : ";
            }
            case 4: {
                campaignCallbackHolder.getClass();
                return "InApp_11.2.0_InAppFileManager downloadAndSaveFiles() : ";
            }
            case 3: {
                campaignCallbackHolder.getClass();
                return "InApp_11.2.0_InAppFileManager  downloadAndSaveHtmlAssets() : ";
            }
            case 2: {
                campaignCallbackHolder.getClass();
                return "InApp_11.2.0_InAppFileManager getVideo(): ";
            }
            case 1: {
                campaignCallbackHolder.getClass();
                return "InApp_11.2.0_InAppFileManager  getVideoFromUrl() : ";
            }
            case 0: 
        }
        campaignCallbackHolder.getClass();
        return "InApp_11.2.0_InAppFileManager deleteImagesForCampaignIds() : Deleting images for campaigns";
    }
}
