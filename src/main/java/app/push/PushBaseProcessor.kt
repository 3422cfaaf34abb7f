package app.push

import android.content.Context
import app.push.core.PushBaseCoreController
import app.sdk.SdkComponents

/** The push base module's work for an SDK instance, chosen by kind; kind 2 runs at app open. */
class PushBaseProcessor(private val sdkInstance: SdkComponents, private val kind: Int) {
    fun process(context: Context, isForced: Boolean) {
        sdkInstance.logger.log { "PushBase_10.1.0_PushBaseProcessor process() : kind $kind, forced: $isForced" }
        PushBaseCoreController.evaluateAppOpenSync(context, sdkInstance)
    }
}
