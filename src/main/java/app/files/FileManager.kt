package app.files

import android.content.Context
import app.sdk.SdkComponents
import java.io.File

/** The SDK instance's folder under the app's files; [kind] tells the managers apart. */
class FileManager(context: Context, sdkInstance: SdkComponents, val kind: Int) {
    val basePath: Any = File(context.filesDir, "moengage/${sdkInstance.instanceConfig.instanceId}").absolutePath

    companion object {
        /** Deletes [folder] with everything under it. */
        @JvmStatic
        fun deleteFolder(folder: File) {
            folder.deleteRecursively()
        }
    }
}
