/*
 * Supplies log text for further plugin helper calls and for start-up steps that register push,
 * in-app and cards listeners; type picks the string when invoke runs. One case builds its text at
 * call time from ModuleRegistry, so that entry reflects the modules registered when the logger
 * evaluates it, not when the message object was made.
 */
package plugin.base;

import logging.LogMessageSupplier;
import integration.ModuleRegistry;

public final class PluginLogMessage implements LogMessageSupplier {
    /**
     * Selects the message. Types 0 to 20 cover PluginHelper calls; 21 and above, including the
     * default, cover PluginInitializer steps.
     */
    public final int type;

    /** The payload the logged call came with, when a caller gives one; null otherwise. */
    public final Object payload;

    /**
     * Short form for messages that carry no payload. It delegates so that both constructors set
     * the same two fields.
     */
    public PluginLogMessage(int type) {
        this(type, null);
    }

    public PluginLogMessage(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Declared before the switch because only case 24 needs a builder.
        StringBuilder sb;
        switch (type) {
            case 0:
                return "MoEPluginBase_7.0.0__PluginHelper passPushPayload() : ";
            case 1:
                return "MoEPluginBase_7.0.0__PluginHelper getUserIdentities() : ";
            case 2:
                return "MoEPluginBase_7.0.0__PluginHelper selfHandledCallback() : ";
            case 3:
                return "MoEPluginBase_7.0.0__PluginHelper showNudge() : Payload can't be empty";
            case 4:
                return "MoEPluginBase_7.0.0__PluginHelper showNudge(): ";
            case 5:
                return "MoEPluginBase_7.0.0__PluginHelper requestPushPermission() : ";
            case 6:
                return "MoEPluginBase_7.0.0__PluginHelper getSelfHandledInApp() : Will try to provide self-handled in-app ";
            case 7:
                return "MoEPluginBase_7.0.0__PluginHelper logout() : ";
            case 8:
                return "MoEPluginBase_7.0.0__PluginHelper getSelfHandledInApps() : Will try to provide self-handled in-app ";
            case 9:
                // Types 9 to 14 form enable/disable pairs, one pair per identifier: odd types
                // enable and even types disable, in the order android-id, ad-id, device-id.
                return "MoEPluginBase_7.0.0__PluginHelper deviceIdentifierTrackingStatusUpdate(): enabling android-id tracking.";
            case 10:
                return "MoEPluginBase_7.0.0__PluginHelper deviceIdentifierTrackingStatusUpdate(): disabling android-id tracking.";
            case 11:
                return "MoEPluginBase_7.0.0__PluginHelper deviceIdentifierTrackingStatusUpdate(): enabling ad-id tracking.";
            case 12:
                return "MoEPluginBase_7.0.0__PluginHelper deviceIdentifierTrackingStatusUpdate(): disabling ad-id tracking.";
            case 13:
                return "MoEPluginBase_7.0.0__PluginHelper deviceIdentifierTrackingStatusUpdate(): enabling device-id tracking.";
            case 14:
                return "MoEPluginBase_7.0.0__PluginHelper deviceIdentifierTrackingStatusUpdate(): disabling device-id tracking.";
            case 15:
                return "MoEPluginBase_7.0.0__PluginHelper showInApp() Will try to show in-app";
            case 16:
                return "MoEPluginBase_7.0.0__PluginHelper permissionResponse() : Payload is empty";
            case 17:
                return "MoEPluginBase_7.0.0__PluginHelper updatePushPermissionRequestCount() : Count Cannot be less than 0";
            case 18:
                return "MoEPluginBase_7.0.0__PluginHelper initialise() ";
            case 19:
                return "MoEPluginBase_7.0.0__PluginHelper selfHandledCallback() : Primary widget no longer supported";
            case 20:
                return "MoEPluginBase_7.0.0__PluginHelper permissionResponse() : ";
            case 21:
                // Types 21 and 28 name the two token listeners that setUpPushEventListeners can
                // register. The default is that method's generic prefix.
                return "MoEPluginBase_7.0.0_PluginInitializer setUpPushEventListeners() : Registering Push Kit token listener.";
            case 22:
                return "MoEPluginBase_7.0.0_PluginInitializer configureBasePlugin() : ";
            case 23:
                return "MoEPluginBase_7.0.0_PluginInitializer registerSdkInitializedListener() : SDK Initialised, setting up module listeners.";
            case 24:
                // The registry is read on every invoke, so two calls can produce different text if
                // the integrated modules change in between.
                sb = new StringBuilder();
                sb.append("MoEPluginBase_7.0.0_PluginInitializer setupModuleListeners(): ");
                sb.append(ModuleRegistry.getIntegratedModules());
                return sb.toString();
            case 25:
                return "MoEPluginBase_7.0.0_PluginInitializer setupModuleListeners(): setting push listeners";
            case 26:
                return "MoEPluginBase_7.0.0_PluginInitializer setupModuleListeners(): setting inapp lifecycle callback listeners";
            case 27:
                return "MoEPluginBase_7.0.0_PluginInitializer setupModuleListeners(): setting cards listeners";
            case 28:
                return "MoEPluginBase_7.0.0_PluginInitializer setUpPushEventListeners() : Registering FCM token listener.";
            // Covers 29 and any other unlisted value, including negatives, and gives the
            // setUpPushEventListeners prefix.
            default:
                return "MoEPluginBase_7.0.0_PluginInitializer setUpPushEventListeners() : ";
        }
    }
}
