/*
 * Supplies one of thirty fixed log strings for the plugin helper's entry points. The string is
 * chosen by type when the logger calls invoke.
 */
package plugin.base;

import logging.LogMessageSupplier;

public final class PluginHelperLogMessage implements LogMessageSupplier {
    /**
     * Index of the message. It is fixed at construction, so one instance always yields the same
     * string.
     */
    public final int type;

    public PluginHelperLogMessage(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // Most helper methods have two entries, an empty or blank payload notice and a prefix
        // ending in " : " or a space. The two are not always adjacent: deleteUser uses 0 and 2,
        // and setUserAttribute uses 1 and 9.
        switch (type) {
            case 0:
                return "MoEPluginBase_7.0.0__PluginHelper deleteUser() : Payload is empty";
            case 1:
                return "MoEPluginBase_7.0.0__PluginHelper setUserAttribute() : User attributes payload empty.";
            case 2:
                return "MoEPluginBase_7.0.0__PluginHelper deleteUser(): ";
            case 3:
                return "MoEPluginBase_7.0.0__PluginHelper storeFeatureStatus() : Payload empty";
            case 4:
                return "MoEPluginBase_7.0.0__PluginHelper storeFeatureStatus() : ";
            case 5:
                return "MoEPluginBase_7.0.0__PluginHelper getSelfHandledInApp(): Payload is blank.";
            case 6:
                return "MoEPluginBase_7.0.0__PluginHelper getSelfHandledInApp() : ";
            // The initialise entries, 7 and 8, differ in form: 7 has no colon, while 8 ends in " :
            // ".
            case 7:
                return "MoEPluginBase_7.0.0__PluginHelper initialise() Payload empty.";
            case 8:
                return "MoEPluginBase_7.0.0__PluginHelper initialise() : ";
            case 9:
                return "MoEPluginBase_7.0.0__PluginHelper setUserAttribute() : ";
            case 10:
                return "MoEPluginBase_7.0.0__PluginHelper setAppContext() : Context payload is empty";
            case 11:
                return "MoEPluginBase_7.0.0__PluginHelper setAppContext() : ";
            case 12:
                return "MoEPluginBase_7.0.0__PluginHelper getSelfHandledInApps(): Payload is blank.";
            case 13:
                return "MoEPluginBase_7.0.0__PluginHelper getSelfHandledInApps() : ";
            case 14:
                return "MoEPluginBase_7.0.0__PluginHelper passAuthenticationDetails() : Payload empty.";
            case 15:
                return "MoEPluginBase_7.0.0__PluginHelper passAuthenticationDetails() : ";
            case 16:
                return "MoEPluginBase_7.0.0__PluginHelper identifyUser() : Identity payload empty.";
            case 17:
                return "MoEPluginBase_7.0.0__PluginHelper identifyUser() : ";
            // Both resetAppContext entries omit the colon, so any text appended to type 19 follows
            // a single space.
            case 18:
                return "MoEPluginBase_7.0.0__PluginHelper resetAppContext() Payload is empty.";
            case 19:
                return "MoEPluginBase_7.0.0__PluginHelper resetAppContext() ";
            case 20:
                return "MoEPluginBase_7.0.0__PluginHelper setAppStatus() : App Status payload is empty.";
            case 21:
                return "MoEPluginBase_7.0.0__PluginHelper setAppStatus() : ";
            case 22:
                return "MoEPluginBase_7.0.0__PluginHelper setAlias() : Alias payload is empty.";
            case 23:
                return "MoEPluginBase_7.0.0__PluginHelper setAlias() : ";
            // Type 24 has no prefix partner here. The selfHandledCallback prefix is type 2 of
            // PluginLogMessage.
            case 24:
                return "MoEPluginBase_7.0.0__PluginHelper selfHandledCallback() : Self Handled payload empty.";
            case 25:
                return "MoEPluginBase_7.0.0__PluginHelper updatePushPermissionRequestCount() : Payload is empty cannot process push permission count.";
            case 26:
                return "MoEPluginBase_7.0.0__PluginHelper updatePushPermissionRequestCount() : ";
            case 27:
                return "MoEPluginBase_7.0.0__PluginHelper showInApp(): Payload is blank.";
            case 28:
                return "MoEPluginBase_7.0.0__PluginHelper showInApp() : ";
            // Any unlisted type, meaning 29 and above or any negative value, lands here with the
            // passPushPayload empty-payload notice, so an out-of-range type still produces text
            // instead of failing.
            default:
                return "MoEPluginBase_7.0.0__PluginHelper passPushPayload() : Push Payload is empty.";
        }
    }
}
