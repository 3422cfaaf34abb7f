/*
 * Shows a draft campaign for testing, chosen by draftId, when run on a task thread. In the test
 * path it first checks canShowInApp, and a blank draft id is only logged. It then records test
 * attributes and fetches the campaign for this device type and app metadata. A missing or failed
 * result shows an error message with the draft id; a successful one is handed to TestInAppHelper
 * to display, after WebView preparation for HTML. Any throwable in that path is logged and not
 * rethrown.
 */
package app.inapp.log2

import android.content.Context
import app.common.TestInAppHelper
import app.firestore.proto.SdkUtils
import app.utils.CoreUtils
import app.draft.DraftShowTask
import app.inapp.html.HtmlInAppHelper
import inapp.model.CampaignPayload
import app.logger.Logger
import app.sdk.ResultFailure
import app.sdk.ResultSuccess
import app.sdk.SdkComponents
import app.nortavan.NortaVanLogMessage
import com.moengage.inapp.internal.model.enums.InAppType
import com.moengage.inapp.internal.model.enums.StateUpdateType

// Mode 0 shows the draft through DraftShowTask; any other mode runs the test in-app flow.
class ShowInAppTask(
    val context: Context, val sdkInstance: SdkComponents, val draftId: String, val mode: Int
) : Runnable {
    init {
        val type = StateUpdateType.SHOWN
    }

    override fun run() {
        when (mode) {
            0 -> {
                val type = StateUpdateType.SHOWN
                DraftShowTask(context, sdkInstance, draftId, false).execute()
            }

            else -> {
                val nortaVanHelper = TestInAppHelper(context, sdkInstance, draftId)
                try {
                    // Goes through getDisplayManager, which passes the application context to the
                    // factory.
                    val campaignDataContainer = InAppInstanceRegistry.getDisplayManager(context, sdkInstance)
                    Logger.print(sdkInstance.logger, 0, null, NortaVanLogMessage(2, nortaVanHelper), 7)
                    // When canShowInApp is false, nothing is shown and no error message appears.
                    if (InAppUtils.canShowInApp(context, sdkInstance)) {
                        // isBlank treats an empty or whitespace-only id as missing; that case is
                        // only logged.
                        if (draftId.isBlank()) {
                            Logger.print(sdkInstance.logger, 0, null, NortaVanLogMessage(3, nortaVanHelper), 7)
                        } else {
                            // Attributes are recorded before the fetch, so they stay set even when
                            // the fetch fails.
                            TestInAppHelper(context, sdkInstance, 12).processAttributes(
                                CoreUtils.buildNortaVanMeta(draftId)
                            )
                            val result = campaignDataContainer.fetchTestCampaign(
                                draftId,
                                SdkUtils.getDeviceType(context),
                                CoreUtils.getAppMeta(context)
                            )
                            // A null result and a ResultFailure both end in showError with the
                            // draft id appended. A failure's data is cast to String.
                            if (result == null) {
                                TestInAppHelper.showError(
                                    "Something went wrong. Could not show in-app.\n Try again or Contact MoEngage Support. Draft-id: " + draftId
                                )
                            } else {
                                // With no else branch, any other result type shows nothing and
                                // only reaches the log below.
                                when (result) {
                                    is ResultFailure -> {
                                        TestInAppHelper.showError((result.data as String) + " Draft-Id: " + draftId)
                                    }

                                    is ResultSuccess -> {
                                        val campaignPayload = result.data as CampaignPayload
                                        // HTML campaigns get the WebView prepared with the
                                        // application context before showNortaVan runs.
                                        if (campaignPayload.inAppType == InAppType.HTML) {
                                            HtmlInAppHelper.prepareWebView(context.applicationContext, sdkInstance)
                                        }
                                        nortaVanHelper.showNortaVan(campaignPayload)
                                    }
                                }
                                Logger.print(sdkInstance.logger, 0, null, NortaVanLogMessage(4, nortaVanHelper), 7)
                            }
                        }
                    }
                } catch (th2: Throwable) {
                    // Exceptions from the fetch or display are logged here and do not escape run.
                    Logger.print(sdkInstance.logger, 1, th2, NortaVanLogMessage(5, nortaVanHelper), 4)
                }
            }
        }
    }
}
