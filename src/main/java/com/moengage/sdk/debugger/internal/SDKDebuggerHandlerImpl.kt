package com.moengage.sdk.debugger.internal

import android.content.Context
import app.debug.SdkTrackingHandler
import app.lifecycle.LifecycleNotifier
import app.sdk.SdkComponents
import app.tasks2.ComponentFactory
import debugger.DebuggerManager
import holders.InstanceCacheHolder

/** The SDK debugger module: each instance gets its debugger manager, and its state handler listens to the instance's SDK state. */
class SDKDebuggerHandlerImpl {
    fun setup(context: Context, sdkInstance: SdkComponents) {
        sdkInstance.logger.log { "SDKDebugger_SDKDebuggerHandlerImpl setup() : " }
        InstanceCacheHolder.instanceCache.put(sdkInstance.instanceConfig.instanceId, ComponentFactory(context, sdkInstance, 6)() as DebuggerManager)
        LifecycleNotifier.get(sdkInstance).register(SdkTrackingHandler(sdkInstance))
    }
}
