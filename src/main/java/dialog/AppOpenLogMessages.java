/*
 * Supplies one of five fixed AppOpenHandler log messages. The id given at construction picks the
 * message, and the held CampaignCallbackHolder is stored alongside it.
 */
package dialog;

import callbacks.CampaignCallbackHolder;

import function.LogMessageSupplier;

public final class AppOpenLogMessages implements LogMessageSupplier {
    public AppOpenLogMessages(int value, CampaignCallbackHolder thisRef) {
        this.id = value;
        this.holder = thisRef;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 3 have their own strings, and every other value returns the
        // clearHtmlAssetsCache message.
        switch (id) {
            case 0:
                return "InApp_11.2.0_AppOpenHandler onAppOpen() : Processing app open";
            case 1:
                // Id 1 returns only the method prefix with no detail text.
                return "InApp_11.2.0_AppOpenHandler onAppOpen() : ";
            case 2:
                return "InApp_11.2.0_AppOpenHandler warmGlideIfRequired() : warming Glide singleton";
            case 3:
                return "InApp_11.2.0_AppOpenHandler warmGlideIfRequired() : ";
            default:
                return "InApp_11.2.0_AppOpenHandler clearHtmlAssetsCache() : clearing html assets";
        }
    }
    public final int id;
    public final CampaignCallbackHolder holder;
}
