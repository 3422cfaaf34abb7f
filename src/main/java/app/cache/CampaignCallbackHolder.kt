package app.cache

import android.content.Context
import app.sdk.SdkComponents
import java.io.File

/** The SDK instance's file cache: [kind] 14 is its directory under the app's files. */
class CampaignCallbackHolder(context: Context, sdkInstance: SdkComponents, private val kind: Int) {
    @JvmField
    val path: Any? = File(context.filesDir, "moengage/" + sdkInstance.instanceConfig.instanceId).absolutePath

    companion object {
        /** Deletes [directory] with everything in it. */
        @JvmStatic
        fun deleteDirectory(directory: File) {
            directory.deleteRecursively()
        }
    }
}
