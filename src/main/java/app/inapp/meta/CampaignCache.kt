package app.inapp.meta

import android.content.Context
import app.sdk.SdkComponents
import java.io.File

/** The files an SDK instance's in-apps keep (their images and HTML assets) under one folder. */
class CampaignCache(val sdkInstance: SdkComponents) {
    fun baseFolder(context: Context): File = File(context.filesDir, "inapp_" + sdkInstance.instanceConfig.instanceId)

    /** Deletes the in-apps' files. */
    fun deleteHelperResources(context: Context) {
        baseFolder(context).deleteRecursively()
    }

    fun clear(context: Context) {
        deleteHelperResources(context)
    }
}
