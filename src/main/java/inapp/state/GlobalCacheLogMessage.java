/*
 * Describes adding or removing a last-shown nudge for an activity, chosen by kind.
 */
package inapp.state;

import app.inapp2.InAppConfigMeta;

import functions.LogMessageSupplier;

public final class GlobalCacheLogMessage implements LogMessageSupplier {
    public final int kind;
    public final String activityName;
    public final InAppConfigMeta nudge;

    public GlobalCacheLogMessage(String string, InAppConfigMeta inAppConfigMeta, int n) {
        this.kind = n;
        this.activityName = string;
        this.nudge = inAppConfigMeta;
    }

    @Override
    public final Object invoke() {
        // Kind 0 exits the switch to the remove message; every other kind reports an add.
        switch (this.kind) {
            default: {
                // Both values are joined by string concatenation, so a null activity or nudge
                // prints as "null", and the nudge prints through its toString().
                return "InApp_11.2.0_InAppGlobalCache addLastShownNudge() : Added Last Shown Nudge to cache, Activity: " + this.activityName + " , Nudge: " + this.nudge;
            }
            case 0: 
        }
        return "InApp_11.2.0_InAppGlobalCache removeLastShownNudge() : Removed Last Shown Nudge from cache, Activity: " + this.activityName + " , Nudge: " + this.nudge;
    }
}
