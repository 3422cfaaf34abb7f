/*
 * Runs one of three jobs picked by taskType. Each public constructor fixes the type and packs its
 * arguments into seven untyped slots, and run() casts them back. Type 0 makes sure one HTML asset
 * file of a campaign is stored under the campaign's tag, downloading it when it is absent; it adds
 * one to a shared counter on success and counts down a latch. Type 1 passes its six values on to
 * FlutterFirebaseFirestorePlugin.E. Any other type, built here as 2, checks that a view is still
 * in its container, then runs the controller's calls and tracks an "auto_dismiss" event.
 */
package inapp.state

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.b0_2
import app.sdk.SdkComponents
import assets.CampaignFileHelper
import download.HtmlFileDownloader
import app.inapp.log2.ViewHandlerDebugMessage as InAppCleanupMessage
import inapp.core.InAppCleanupStarting
import app.inapp.log2.InAppUtils
import inapp.model.Campaign as CampaignPayload
import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin
import io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore
import java.util.concurrent.CountDownLatch

/**
 * The slot a value lands in differs per job, so each branch of run() must read the slots in the
 * order its own constructor filled them.
 */
class InAppTask private constructor(val taskType: Int,
                                    val target: Any?,
                                    val text: String?,
                                    val payload: Any?,
                                    val option: Any?,
                                    val extra: Any?,
                                    val handle: Any?) : Runnable {

    /**
     * Type 0: tag goes to text, filePath to payload, uid to option, the counter array to extra and
     * the latch to handle.
     */
    constructor(helper: CampaignFileHelper, tag: String, filePath: String, uid: String, result: IntArray, batchDoneSignal: CountDownLatch) : this(0,
            helper,
            tag,
            filePath,
            uid,
            result,
            batchDoneSignal)

    constructor(container: FrameLayout, view: View, controller: b0_2, campaignPayload: CampaignPayload, context: Context, campaignId: String) : this(2,
            container,
            campaignId,
            view,
            controller,
            campaignPayload,
            context)

    /**
     * Type 1: options go to target, path to text and app to payload, so the app is read back from
     * payload.
     */
    constructor(options: GeneratedAndroidFirebaseFirestore.InternalGetOptions, app: GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp, path: String, queryFlag: Boolean?, parameters: GeneratedAndroidFirebaseFirestore.InternalQueryParameters, result: GeneratedAndroidFirebaseFirestore.Result<GeneratedAndroidFirebaseFirestore.InternalDocumentChanges>) : this(1,
            options,
            path,
            app,
            queryFlag,
            parameters,
            result)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskType) {
            0 -> {
                val helper = target as CampaignFileHelper
                val tag = text
                val filePath = payload as String
                val uid = option as String
                val result = extra as IntArray
                val batchDoneSignal = handle as CountDownLatch
                val sdkInstance = helper.sdkInstance as SdkComponents
                var succeeded: Boolean
                try {
                    // The name is everything after the last "/". With no "/", lastIndexOf gives
                    // -1, so "a.png" stays whole and absRemote becomes empty.
                    val completeFileName = filePath.substring(filePath.lastIndexOf("/") + 1)
                    val absRemote = filePath.replace(completeFileName, "", false)
                    // A file without a directory goes to "tag/html". "img/"
                    // becomes "tag/html/img/".
                    val uploadPath = if (absRemote.isEmpty()) "$tag/html" else "$tag/html/$absRemote"
                    // A file that is already stored counts as a success without any download.
                    if ((helper.fileHelper as CampaignFileHelper).isFilePresent(uploadPath, completeFileName)) {
                        sdkInstance.logger.log(message = InAppHtmlMessage(helper, filePath, 3))
                        succeeded = true
                    } else {
                        // Success here means the download returned a non-null result.
                        succeeded = HtmlFileDownloader.download(helper.context as Context, sdkInstance, uid, uploadPath, completeFileName) != null
                        sdkInstance.logger.log(message = InAppHtmlDownloadMessage(helper, succeeded, filePath, uid))
                    }
                } catch (t: Throwable) {
                    // A throwable from the check or the download is logged and counted as a
                    // failure, so one bad file does not stop the rest of the batch.
                    sdkInstance.logger.log(1, t, message = InAppHtmlUploadFailed(4, helper))
                    succeeded = false
                }
                if (succeeded) {
                    // Only index 0 of the shared array is used. A waiter can compare it with the
                    // batch size to learn how many files are present.
                    result[0] += 1
                }
                // This runs after the try, so a failed file still counts down. A latch sized to
                // the batch is released once every task has got this far.
                batchDoneSignal.countDown()
            }

            1 -> {
                FlutterFirebaseFirestorePlugin.E(
                    target as GeneratedAndroidFirebaseFirestore.InternalGetOptions?,
                    payload as GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp?,
                    text,
                    option as Boolean?,
                    extra as GeneratedAndroidFirebaseFirestore.InternalQueryParameters?,
                    handle as GeneratedAndroidFirebaseFirestore.Result<GeneratedAndroidFirebaseFirestore.InternalDocumentChanges>?
                )
            }

            else -> {
                val container: ViewGroup = target as FrameLayout
                val view = payload as View
                val controller = option as b0_2
                val sdkInstance = controller.b as SdkComponents
                val campaignPayload = extra as CampaignPayload
                val context = handle as Context
                val campaignId = text
                try {
                    // indexOfChild gives -1 once the view is no longer a child of the container,
                    // and then only a log line is written.
                    if (container.indexOfChild(view) == -1) {
                        sdkInstance.logger.log(message = InAppCleanupMessage(controller, 9))
                    } else {
                        // The campaign payload becomes config meta that the following calls share.
                        val handledCampaign = InAppUtils.createConfigMeta(sdkInstance, campaignPayload)
                        controller.R(context, view, handledCampaign, campaignId)
                        val appContext = context.applicationContext
                        sdkInstance.logger.log(message = InAppCleanupStarting(controller, handledCampaign, 0))
                        // This call and the event tracking get the application context, not the
                        // context passed in.
                        controller.E(handledCampaign, campaignId, appContext)
                        InAppUtils.trackEvent(appContext, sdkInstance, handledCampaign, "auto_dismiss")
                        // Both the given campaignId and the meta's own campaignId are passed.
                        controller.O(campaignId, handledCampaign.campaignId)
                    }
                } catch (t: Throwable) {
                    // Errors from these calls are logged instead of propagating out of run().
                    sdkInstance.logger.log(1, t, message = InAppCleanupMessage(controller, 10))
                }
            }
        }
    }
}
