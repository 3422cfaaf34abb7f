package assets

import android.content.Context
import app.files.FileManager
import app.sdk.SdkComponents
import java.io.File

/**
 * The in-app campaigns' files of an SDK instance (an HTML campaign's page assets go under
 * "<campaign id>/html/"), in the instance's folder under the app's files.
 */
class CampaignFileHelper(val context: Context, val sdkInstance: SdkComponents) {
    /** The helper that looks the files up: this one. */
    val fileHelper: CampaignFileHelper get() = this

    /** The folder that holds the campaigns' files. */
    val root = File(FileManager(context, sdkInstance, 0).basePath as String, "inapp")

    /** Whether [fileName] is stored in the folder [path] (relative to [root]). */
    fun isFilePresent(path: String, fileName: String): Boolean = File(File(root, path), fileName).isFile
}
