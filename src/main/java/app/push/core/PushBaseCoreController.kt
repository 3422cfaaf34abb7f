package app.push.core

import android.content.Context
import app.sdk.SdkComponents

/** The push base module's work at app open. */
object PushBaseCoreController {
    /** Checks at app open whether the push state must be synced; nothing is synced here. */
    fun evaluateAppOpenSync(context: Context, sdkInstance: SdkComponents) {
        sdkInstance.logger.log { "PushBase_10.1.0_PushBaseCoreController evaluateAppOpenSync() : " }
    }
}
