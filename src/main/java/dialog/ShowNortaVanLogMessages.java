/*
 * Supplies one of nine fixed ShowNortaVan log messages chosen by the id given at construction.
 * Each call returns a constant string, so the result for an id never changes. The holder is stored
 * next to the id.
 */
package dialog;

import callbacks.CampaignCallbackHolder;

import function.LogMessageSupplier;

public final class ShowNortaVanLogMessages implements LogMessageSupplier {
    public ShowNortaVanLogMessages(int value, CampaignCallbackHolder thisRef) {
        this.id = value;
        this.holder = thisRef;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 7 map to their own strings. Id 8 and any other value, negative ones included,
        // return the orientation message.
        switch (id) {
            case 0:
                return "InApp_11.2.0_ShowNortaVan displayNortaVanIfPossible() : notify self handled available";
            case 1:
                return "InApp_11.2.0_ShowNortaVan displayNortaVanIfPossible() : activity is null.";
            case 2:
                return "InApp_11.2.0_ShowNortaVan show() : processing test in-app";
            case 3:
                return "InApp_11.2.0_ShowNortaVan show() : Empty campaign id. Cannot show test in-app.";
            case 4:
                return "InApp_11.2.0_ShowNortaVan show() : Completed showing test-inapp";
            case 5:
                // Id 5 is the bare show() prefix with no detail.
                return "InApp_11.2.0_ShowNortaVan show() : ";
            case 6:
                // Id 6 reports a null listener, and id 1 reports a null activity, from the same
                // method.
                return "InApp_11.2.0_ShowNortaVan displayNortaVanIfPossible() : selfHandledListener is null";
            case 7:
                return "InApp_11.2.0_ShowNortaVan displayNortaVanIfPossible() : Cannot show in-app. View creation failed.";
            default:
                return "InApp_11.2.0_ShowNortaVan displayNortaVanIfPossible() : Cannot show in-app in the current orientation.";
        }
    }
    public final int id;
    public final CampaignCallbackHolder holder;
}
