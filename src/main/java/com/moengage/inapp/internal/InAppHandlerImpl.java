package com.moengage.inapp.internal;

import android.content.Context;

import app.inapp.ActivityStateObserver;
import app.inapp.AppStateHandler;
import app.sdk.ModuleInfo;
import app.sdk.SdkComponents;
import app.sdk2.ModuleInitializer;
import app.tasks2.ComponentFactory;
import app.types.ReportManager;

import java.util.List;

/**
 * The in-app module's handler, which LazyInitializer builds through its no-argument constructor.
 * As a module of the SDK (loaded by SdkInitializer.loadModules) it sets up an instance's in-app
 * state observer and, once per process, the global one that follows the activities.
 */
public class InAppHandlerImpl implements ModuleInitializer {
    /** The process-wide in-app state observer. */
    private static final ActivityStateObserver GLOBAL_OBSERVER = new ActivityStateObserver();

    public InAppHandlerImpl() {
    }

    @Override
    public List getModuleInfo() {
        return com.bumptech.glide.c_2.H(new ModuleInfo("inapp", "11.2.0", true));
    }

    @Override
    public void setup(Context context, SdkComponents sdkInstance) {
        // ComponentFactory kind 1 makes the instance's AppStateHandler and registers it with the
        // instance's app state, user state, lifecycle and action notifiers.
        AppStateHandler.taskFactory.register(sdkInstance.instanceConfig.instanceId, new ComponentFactory(context, sdkInstance, 1));
        // InAppStateResetter.reset clears the flag under the same lock when the global state goes.
        synchronized (ActivityStateObserver.stateHandler) {
            if (!ActivityStateObserver.enabled) {
                ActivityStateObserver.enabled = true;
                ReportManager.globalObservers.add(GLOBAL_OBSERVER);
            }
        }
    }
}
