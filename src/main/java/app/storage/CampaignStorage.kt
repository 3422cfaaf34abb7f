package app.storage

import android.content.Context
import app.files.FileManager
import app.sdk.SdkComponents
import java.io.File

/** The in-app campaigns' files of an SDK instance, in the instance's folder under the app's files. */
class CampaignStorage(context: Context, sdkInstance: SdkComponents) {
    private val root = File(FileManager(context, sdkInstance, 0).basePath as String, "inapp")

    /** The absolute path of the folder [path] (such as "<campaign id>/html"), or [default] when it is absent. */
    fun getString(path: String, default: String): String {
        val folder = File(root, path)
        return if (folder.isDirectory) folder.absolutePath else default
    }
}
