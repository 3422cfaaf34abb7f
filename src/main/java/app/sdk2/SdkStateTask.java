/*
 * Applies one SDK or data-tracking state change for the compliance helper's SDK instance, chosen
 * by actionId: 0 disables the SDK, 1 enables data tracking, 2 enables the SDK and any other value
 * disables data tracking. Each change is written to the state returned by ModuleState.getState for
 * the stored context and instance. It is applied only when SdkUtils.isUserStateInvalid returns
 * true for that instance; otherwise run does nothing.
 */
package app.sdk2;

import cache.InstanceCache;

import app.sdk.SdkComponents;
import app.tasks2.ClickHandler;
import app.util2.SdkUtils;

import android.content.Context;

public final class SdkStateTask implements Runnable {
    /**
     * Any int is accepted. For example, 7 and -1 both reach the default and disable data tracking.
     */
    public final int actionId;
    public final ClickHandler complianceHelper;
    public final Context context;

    public SdkStateTask(ClickHandler clickHandler, Context context, int i) {
        this.actionId = i;
        this.complianceHelper = clickHandler;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.actionId;
        Context context = this.context;
        ClickHandler clickHandler = this.complianceHelper;
        switch (i) {
            case 0:
                // The instance is read from the helper when run executes, not when the task is
                // built.
                SdkComponents sdkComponents = clickHandler.sdkInstance;
                if (SdkUtils.isUserStateInvalid(sdkComponents)) {
                    InstanceCache instanceCache = ModuleState.instanceCache;
                    ModuleState.getState(context, sdkComponents).setSdkEnabled(false);
                    return;
                }
                // When the check returns false, the state is left untouched and nothing is logged
                // or reported.
                return;
            case 1:
                SdkComponents sdkComponents2 = clickHandler.sdkInstance;
                if (SdkUtils.isUserStateInvalid(sdkComponents2)) {
                    InstanceCache instanceCache2 = ModuleState.instanceCache;
                    ModuleState.getState(context, sdkComponents2).setDataTrackingEnabled(true);
                    return;
                }
                return;
            case 2:
                SdkComponents sdkComponents3 = clickHandler.sdkInstance;
                if (SdkUtils.isUserStateInvalid(sdkComponents3)) {
                    InstanceCache instanceCache3 = ModuleState.instanceCache;
                    ModuleState.getState(context, sdkComponents3).setSdkEnabled(true);
                    return;
                }
                return;
            default:
                SdkComponents sdkComponents4 = clickHandler.sdkInstance;
                if (SdkUtils.isUserStateInvalid(sdkComponents4)) {
                    InstanceCache instanceCache4 = ModuleState.instanceCache;
                    ModuleState.getState(context, sdkComponents4).setDataTrackingEnabled(false);
                    return;
                }
                return;
        }
    }
}
