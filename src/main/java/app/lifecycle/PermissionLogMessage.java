/*
 * Builds one of four log lines from a source string and a boolean, choosing the text by kind when
 * invoke() is called.
 */
package app.lifecycle;

import functions.LogMessageSupplier;

public final class PermissionLogMessage
implements LogMessageSupplier {
    public final int kind;
    public final String source;
    public final boolean flag;

    /**
     * The two-argument form always uses kind 0, the permission-state message.
     */
    public PermissionLogMessage(boolean bl, String string) {
        this.kind = 0;
        this.flag = bl;
        this.source = string;
    }

    public PermissionLogMessage(int n, String string, boolean bl) {
        this.kind = n;
        this.source = string;
        this.flag = bl;
    }

    @Override
    public final Object invoke() {
        // Kind 0 falls out of the switch to the final return, kinds 1 and 2 pick their own cases,
        // and any other value, e.g. 7, takes default.
        switch (this.kind) {
            default: {
                return "Core_Notifier clearInstance(): for " + this.source + " and shouldRemoveGlobalInstance: " + this.flag;
            }
            case 2: {
                return "InApp_11.2.0_InAppModuleManager registerActivity() : " + this.source + ", fromOnResume: " + this.flag;
            }
            case 1: {
                return "InApp_11.2.0_InAppModuleManager onDestroyActivity(): " + this.source + ", isChangingConfig: " + this.flag;
            }
            case 0: 
        }
        return "PushBase_10.1.0_PermissionHandler updatePermissionStateIfRequired():shouldTriggerSync: " + this.flag + ", source: " + this.source;
    }
}
