package cache

import android.content.Context
import app.inapp.log2.InAppInstanceRegistry
import app.sdk.SdkComponents
import java.io.File

/** The app-open job's part that deletes the HTML in-apps' downloaded assets of an SDK instance. */
class AssetCleaner(val context: Context, val sdkInstance: SdkComponents, val kind: Int) {
    /** The instance's in-app repository. */
    val viewBuilder: Any get() = InAppInstanceRegistry.getDisplayManager(context, sdkInstance)

    fun deleteHtmlAssets() {
        File(InAppInstanceRegistry.getStorage(sdkInstance).baseFolder(context), "html").deleteRecursively()
    }
}
