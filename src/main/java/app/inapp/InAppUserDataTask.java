/*
 * Runnable that performs one in-app lifecycle or user-data operation for the handler's context and
 * SDK instance, chosen by the operation number given at construction. Each case looks up the
 * per-instance in-app objects through InAppInstanceRegistry. It then calls one method on them, or
 * two in order for case 4. Only case 0 catches failures; the other cases let any exception reach
 * whatever runs the task.
 */
package app.inapp;

import app.cache.InstanceCache;

import android.content.Context;

import app.sdk.SdkComponents;

import app.inapp.log2.InAppController;
import app.inapp.log2.InAppInstanceRegistry;

import com.moengage.core.internal.model.DataClearRequestTriggerPoint;

import logger.Logger2;

public final class InAppUserDataTask implements Runnable {
    public final int operation;
    public final AppStateHandler handler;

    public InAppUserDataTask(AppStateHandler appStateHandler, int i) {
        this.operation = i;
        this.handler = appStateHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.operation) {
            case 0:
                AppStateHandler appStateHandler = this.handler;
                Context context = appStateHandler.context;
                SdkComponents sdkInstance = appStateHandler.sdkInstance;
                try {
                    InstanceCache s = InAppInstanceRegistry.campaignState;
                    // Order matters: if initialise() throws, startSession() is never called and
                    // the failure goes to the catch below.
                    InAppInstanceRegistry.getSdkContext(context, sdkInstance).initialise();
                    InAppInstanceRegistry.getViewHandler(sdkInstance).startSession(context);
                    return;
                } catch (Throwable th) {
                    // The failure is logged with the onSdkInitialised() text, index 1 of
                    // InAppSdkStateLogMessage, and then swallowed, so the task ends normally.
                    Logger2.log(sdkInstance.getDataController(), 1, th, new InAppSdkStateLogMessage(appStateHandler, 1), 4);
                    return;
                }
            case 1:
                InstanceCache s10 = InAppInstanceRegistry.campaignState;
                // The SDK instance only selects the view handler; resetInApp itself receives just
                // the context.
                InAppInstanceRegistry.getViewHandler(this.handler.sdkInstance).resetInApp(this.handler.context);
                return;
            case 2:
                InstanceCache s11 = InAppInstanceRegistry.campaignState;
                SdkComponents sdkInstance2 = this.handler.sdkInstance;
                InAppController viewHandler = InAppInstanceRegistry.getViewHandler(sdkInstance2);
                Context context2 = this.handler.context;
                DataClearRequestTriggerPoint triggerPoint = DataClearRequestTriggerPoint.LOGOUT_USER;
                viewHandler.deleteUserData(context2, sdkInstance2);
                return;
            case 3:
                InstanceCache s12 = InAppInstanceRegistry.campaignState;
                // Cases 3, 5 and 7 share clearDataOnTrigger and differ only in the trigger point:
                // DELETE_USER, UNREGISTER_USER and ENVIRONMENT_SWITCH.
                InAppInstanceRegistry.getViewHandler(this.handler.sdkInstance).clearDataOnTrigger(this.handler.context, this.handler.sdkInstance, DataClearRequestTriggerPoint.DELETE_USER);
                return;
            case 4:
                InstanceCache s13 = InAppInstanceRegistry.campaignState;
                SdkComponents sdkInstance3 = this.handler.sdkInstance;
                InAppController viewHandler2 = InAppInstanceRegistry.getViewHandler(sdkInstance3);
                Context context3 = this.handler.context;
                // Controller data is cleared before storage, so if clearInAppData throws, the
                // storage clear never runs.
                viewHandler2.clearInAppData(context3, sdkInstance3);
                InAppInstanceRegistry.getStorage(sdkInstance3).clear(context3);
                return;
            case 5:
                InstanceCache s14 = InAppInstanceRegistry.campaignState;
                InAppInstanceRegistry.getViewHandler(this.handler.sdkInstance).clearDataOnTrigger(this.handler.context, this.handler.sdkInstance, DataClearRequestTriggerPoint.UNREGISTER_USER);
                return;
            case 6:
                InstanceCache s15 = InAppInstanceRegistry.campaignState;
                // Looks up the SDK context with the same getSdkContext call that case 0 uses to
                // initialise, then releases it.
                InAppInstanceRegistry.getSdkContext(this.handler.context, this.handler.sdkInstance).release();
                return;
            case 7:
                InstanceCache s16 = InAppInstanceRegistry.campaignState;
                InAppInstanceRegistry.getViewHandler(this.handler.sdkInstance).clearDataOnTrigger(this.handler.context, this.handler.sdkInstance, DataClearRequestTriggerPoint.ENVIRONMENT_SWITCH);
                return;
            default:
                InstanceCache s17 = InAppInstanceRegistry.campaignState;
                // Any operation outside 0 to 7, negatives included, ends up here and logs out
                // through the view handler.
                InAppInstanceRegistry.getViewHandler(this.handler.sdkInstance).logout(this.handler.context);
                return;
        }
    }
}
