package app.util2

import android.content.Context
import androidx.compose.ui.node.P_2
import app.sdk.SdkComponents
import integration.ModuleRegistry

/** Helpers over an SDK instance. */
object SdkUtils {
    /** The base that the instance's network requests copy: the platform they are sent from. */
    @JvmStatic
    fun createEncryptionStorage(context: Context, sdkInstance: SdkComponents): P_2 =
        P_2(ModuleRegistry.getSecondaryInstance(context))

    /** True while the config puts the instance's user state in use (its user must register first). */
    @JvmStatic
    fun isUserStateInvalid(sdkInstance: SdkComponents): Boolean = sdkInstance.remoteConfig.userStateConfig.isEnabled
}
