/*
 * The draft's test campaign is fetched through the instance's display manager, using the device
 * type and app meta. Then either the error text, tagged with the draft id, or the campaign is
 * handed to TestInAppHelper.
 */
package app.draft

import android.content.Context
import app.common.TestInAppHelper
import app.firestore.proto.SdkUtils
import app.inapp.log2.InAppInstanceRegistry
import app.inapp.log2.fetchTestCampaign
import app.sdk.ResultFailure
import app.sdk.ResultSuccess
import app.sdk.SdkComponents
import app.utils.CoreUtils
import inapp.model.CampaignPayload

/** Shows the draft [draftId] as it is fetched; a failed fetch is told to the tester. */
class DraftShowTask(val context: Context, val sdkInstance: SdkComponents, val draftId: String, val flag: Boolean) {
    fun execute() {
        // This runs on the caller's thread, and the result arrives before the branch below.
        val result = InAppInstanceRegistry.getDisplayManager(context, sdkInstance)
            .fetchTestCampaign(draftId, SdkUtils.getDeviceType(context), CoreUtils.getAppMeta(context))
        // A result that is neither ResultFailure nor ResultSuccess does nothing. A success whose
        // data is not a CampaignPayload makes the cast throw.
        when (result) {
            is ResultFailure -> TestInAppHelper.showError("${result.data} Draft-Id: $draftId")
            is ResultSuccess -> TestInAppHelper(context, sdkInstance, draftId).showNortaVan(result.data as CampaignPayload)
        }
    }
}
