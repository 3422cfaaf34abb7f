/*
 * Builds a log line on demand by appending the captured meta string to one of three fixed prefixes
 * chosen by the index.
 */
package db.migrate;

import functions.LogMessageSupplier;

import inapp.InAppManager;

public final class NortaVanMetaLogMessage implements LogMessageSupplier {

    public final String meta;
    public final int index;
    public final InAppManager owner;

    public NortaVanMetaLogMessage(InAppManager inAppManager, String inAppMeta, int i) {
        this.index = i;
        this.owner = inAppManager;
        this.meta = inAppMeta;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 and 1 concern storing the meta and any other value reading it; a null meta is
        // printed as the text "null".
        switch (this.index) {
            case 0:
                return "InApp_11.2.0_LocalRepositoryImpl Store NortaVanMeta to Preference " + this.meta;
            case 1:
                return "InApp_11.2.0_LocalRepositoryImpl storeNortaVanMeta() : NortaVanMeta : " + this.meta;
            default:
                return "InApp_11.2.0_LocalRepositoryImpl getNortaVanMeta() : NortaVan Data: " + this.meta;
        }
    }
}
