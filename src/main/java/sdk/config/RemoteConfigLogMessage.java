/*
 * Lazily supplies fixed log text for loading and syncing remote config. The logger calls invoke,
 * and type picks one of seven strings.
 */
package sdk.config;

import app.media.SdkFacade;
import logging.LogMessageSupplier;

public final class RemoteConfigLogMessage implements LogMessageSupplier {
    public final int type;
    public final SdkFacade handler;

    public RemoteConfigLogMessage(SdkFacade handler, int type) {
        this.type = type;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // Types 0 and 1 belong to loadConfig; types 2 to 5 and every other value belong to
        // syncConfig. Type 2 ends with ":" and no space, unlike the default's " : ".
        switch (type) {
            case 0:
                return "Core_RemoteConfigHandler loadConfig() : Loading config from Disk.";
            case 1:
                return "Core_RemoteConfigHandler loadConfig() : ";
            case 2:
                return "Core_RemoteConfigHandler syncConfig() :";
            case 3:
                return "Core_RemoteConfigHandler syncConfig() : App id missing cannot make config api call.";
            case 4:
                return "Core_RemoteConfigHandler syncConfig() : Will try to Syncing config";
            case 5:
                return "Core_RemoteConfigHandler syncConfig() : SDK Disabled.";
            default:
                return "Core_RemoteConfigHandler syncConfig() : ";
        }
    }
}
