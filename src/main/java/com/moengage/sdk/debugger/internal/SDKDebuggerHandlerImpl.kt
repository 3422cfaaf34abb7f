package com.moengage.sdk.debugger.internal

import android.content.Context
import app.sdk.SdkComponents
import java.util.concurrent.CopyOnWriteArraySet

/** The SDK debugger module: it keeps the instances set up for a debugging session. */
class SDKDebuggerHandlerImpl {
    private val instances = CopyOnWriteArraySet<String>()

    fun setup(context: Context, sdkInstance: SdkComponents) {
        instances.add(sdkInstance.instanceConfig.instanceId)
        sdkInstance.logger.log { "SDKDebugger_SDKDebuggerHandlerImpl setup() : " }
    }
}
