/*
 * Turns a back key press on an HTML in-app view into a dismiss. Every key event is logged. A back
 * key going down runs a DismissAction through a new ActionHandler bound to the current activity,
 * using the engine's view and payload, and reports the event consumed. Other events and any thrown
 * error leave it unconsumed.
 */
package app.inapp.view;

import app.tasks2.MessageSupplier;

import app.sdk.SdkComponents;

import android.view.KeyEvent;
import android.view.View;

import com.moengage.inapp.model.enums.ActionType;

import app.inapp.log2.InAppStateManager;

import inapp.action2.DismissAction;

import handler.ActionHandler;

import logger.LoggerKt;

public final class BackKeyListener implements View.OnKeyListener {
    public final HtmlInAppViewEngine engine;

    public BackKeyListener(HtmlInAppViewEngine htmlInAppViewEngine) {
        this.engine = htmlInAppViewEngine;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        HtmlInAppViewEngine htmlInAppViewEngine = this.engine;
        SdkComponents sdkInstance = htmlInAppViewEngine.sdkInstance;
        try {
            LoggerKt.log(sdkInstance.getDataController(), 0, null, new MessageSupplier(htmlInAppViewEngine, i, keyEvent, 6), 7);
            // back key pressed down: dismiss the in-app and consume the event
            if (keyEvent.getAction() == 0 && i == 4) {
                LoggerKt.log(sdkInstance.getDataController(), 0, null, new EngineLogMessage(htmlInAppViewEngine, 2), 7);
                View inAppView = htmlInAppViewEngine.view;
                if (inAppView != null) {
                    new ActionHandler(InAppStateManager.getCurrentActivity(), sdkInstance).execute(inAppView, new DismissAction(ActionType.DISMISS), htmlInAppViewEngine.payload);
                }
                // The event counts as consumed even when the view is null and no dismiss ran.
                return true;
            }
        } catch (Throwable th) {
            // Errors from logging or dismissing are logged with the throwable, and the method then
            // returns false.
            LoggerKt.log(sdkInstance.getDataController(), 1, th, new EngineLogMessage(htmlInAppViewEngine, 3), 4);
        }
        return false;
    }
}
