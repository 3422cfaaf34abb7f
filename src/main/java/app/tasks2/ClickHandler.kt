package app.tasks2

import android.content.Context
import app.sdk.ConsentRequest
import app.sdk.SdkComponents
import app.sdk2.ModuleState
import functions.LogMessageSupplier

/** The instance's compliance helper: applies the SDK status that the app asks for. */
class ClickHandler(val holder: Any?, @JvmField val sdkInstance: SdkComponents) {
    constructor(sdkInstance: SdkComponents) : this(null, sdkInstance)

    /** Stores [request]'s SDK status; [callback] is told once it is stored. */
    fun handleRequest(context: Context, request: ConsentRequest, shouldNotify: Boolean, callback: LogMessageSupplier?) {
        ModuleState.getState(context, sdkInstance).setSdkEnabled(request.isSdkEnabled)
        callback?.invoke()
    }
}
