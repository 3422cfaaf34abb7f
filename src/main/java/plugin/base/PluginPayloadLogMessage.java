/*
 * Builds log text that embeds a caller-given payload string, chosen by type when the logger calls
 * invoke. Unlike the fixed-message suppliers, every result is concatenated at call time, so its
 * cost is paid only when the text is requested.
 */
package plugin.base;

import logging.LogMessageSupplier;

public final class PluginPayloadLogMessage implements LogMessageSupplier {
    public final int type;
    public final String payload;

    public PluginPayloadLogMessage(String payload, int type) {
        this.type = type;
        // A null payload is not rejected; string concatenation prints it as the word null.
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                // Types 0 to 10 prefix the payload with a PluginHelper method tag, most of them
                // with a label such as "payload:" before the value.
                return "MoEPluginBase_7.0.0__PluginHelper passAuthenticationDetails() : payload: " + payload;
            case 1:
                return "MoEPluginBase_7.0.0__PluginHelper identifyUser() : identityPayload: " + payload;
            case 2:
                return "MoEPluginBase_7.0.0__PluginHelper selfHandledCallback() : " + payload;
            case 3:
                return "MoEPluginBase_7.0.0__PluginHelper resetAppContext() : Will reset app context " + payload;
            case 4:
                return "MoEPluginBase_7.0.0__PluginHelper setAppStatus() : appStatusPayload: " + payload;
            case 5:
                return "MoEPluginBase_7.0.0__PluginHelper setAlias() : aliasPayload: " + payload;
            case 6:
                return "MoEPluginBase_7.0.0__PluginHelper updatePushPermissionRequestCount() : Payload: " + payload;
            case 7:
                return "MoEPluginBase_7.0.0__PluginHelper passPushPayload() : Payload : " + payload;
            case 8:
                return "MoEPluginBase_7.0.0__PluginHelper getUserIdentities() : payload: " + payload;
            case 9:
                return "MoEPluginBase_7.0.0__PluginHelper showNudge() : Payload: " + payload;
            case 10:
                // Only type 10 adds a trailing space after the payload.
                return "MoEPluginBase_7.0.0__PluginHelper permissionResponse() : Payload: " + payload + ' ';
            case 11:
                // Type 11 wraps the payload, here a module name, in single quotes.
                return "Utils isModuleAvailable() : Error checking module '" + payload + '\'';
            default:
                // Covers 12 and any unlisted type. It uses a different component prefix from the
                // PluginHelper entries above.
                return "Core_CoreInternalHelper initialiseSDKIfNotInitialised(): " + payload;
        }
    }
}
