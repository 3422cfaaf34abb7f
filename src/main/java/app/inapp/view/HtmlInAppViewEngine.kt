/*
 * Builds the root container for an HTML in-app campaign. It creates a RelativeLayout sized from
 * the layout helpers and may pad it above the navigation bar through a window-insets listener. The
 * layout holds the campaign's stored HTML view. The container then keeps focus, and back-key
 * events from both the container and its first child go to BackKeyListener. Inset handling is best
 * effort: failures are logged and building continues.
 */
package app.inapp.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.utils.CoreUtils
import app.inapp.log2.InAppStateManager
import app.pending.ResultEmitter
import app.sdk.SdkComponents
import app.storage.CampaignStorage
import app.ui.util.isFullWidthLayout
import app.ui.util.shouldApplyTopMargin
import app.ui.util.shouldHandleWindowInsets
import inapp.model.HtmlCampaignPayload
import inapp.model.NudgeSettings

internal class HtmlInAppViewEngine(
    context: Context,
    sdkInstance: SdkComponents,
    payload: HtmlCampaignPayload,
    nudgeSettings: NudgeSettings,
    resultEmitter: ResultEmitter?
) : InAppCreator(context, sdkInstance, payload, nudgeSettings, resultEmitter) {

    @JvmField val logTag = "InApp_11.2.0_HtmlInAppViewEngine"

    override fun buildLayout(): RelativeLayout {
        val activity = InAppStateManager.requireActivity()
        val layout = RelativeLayout(activity)
        layout.id = 20001
        // Full-width layouts fill the parent; otherwise the fixed HtmlInAppDimensions width is
        // used, while height is always MATCH_PARENT.
        val width = if (isFullWidthLayout()) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            HtmlInAppDimensions.width
        }
        sdkInstance.getDataController().log { "$logTag buildLayout() : container width: $width" }
        val (containerWidth, applyTopMargin, handleWindowInsets) =
            Triple(width, shouldApplyTopMargin(), shouldHandleWindowInsets())
        sdkInstance.getDataController().log {
            "$logTag buildLayout() : width: $containerWidth, applyTopMargin: $applyTopMargin, handleWindowInsets: $handleWindowInsets"
        }
        val containerLayoutParams = RelativeLayout.LayoutParams(
            containerWidth,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Only the top margin is ever set, and only when shouldApplyTopMargin() is true; left,
        // right and bottom stay 0.
        containerLayoutParams.setMargins(0, if (applyTopMargin) topMargin else 0, 0, 0)
        layout.layoutParams = containerLayoutParams
        if (handleWindowInsets) {
            try {
                sdkInstance.getDataController().log { "$logTag buildLayout() : will handle window insets" }
                // Padding needs both a navigation bar and a current activity; if either is
                // missing, the inset step is skipped without error.
                if (!CoreUtils.hasNavigationBar(context)) {
                    sdkInstance.getDataController().log { "$logTag buildLayout() : no navigation bar, skipping insets" }
                } else {
                    val currentActivity = InAppStateManager.getCurrentActivity()
                    if (currentActivity == null) {
                        sdkInstance.getDataController().log { "$logTag buildLayout() : activity is null, skipping insets" }
                    } else {
                        val decorView = currentActivity.window.decorView
                        // The listener goes on the activity's decor view, replacing any listener
                        // already there. It pads this layout's bottom by the navigation bar inset,
                        // so a 48 px inset gives 48 px of bottom padding. Passing the insets on to
                        // onApplyWindowInsets keeps the view's default handling.
                        ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, insets ->
                            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                            sdkInstance.getDataController().log {
                                "$logTag buildLayout() : navigation bar bottom inset: ${navigationBarInsets.bottom}"
                            }
                            layout.setPadding(0, 0, 0, navigationBarInsets.bottom)
                            ViewCompat.onApplyWindowInsets(view, insets)
                        }
                    }
                }
            } catch (t: Throwable) {
                sdkInstance.getDataController().log(1, t) { "$logTag buildLayout() : " }
            }
        }
        // The HTML is looked up under the campaign id followed by "/html", so it must be stored
        // under that key before this runs.
        val html = CampaignStorage(context, sdkInstance).getString(campaign.campaignId + "/html", "")
        addHtmlView(layout, html)
        sdkInstance.getDataController().log { "$logTag buildLayout() : HTML Campaign Added to view " }
        layout.isClickable = true
        layout.isFocusable = true
        layout.isFocusableInTouchMode = true
        layout.requestFocus()
        // On any focus change, loss included, the layout asks for focus again so key events such
        // as back keep reaching it.
        layout.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            sdkInstance.getDataController().log { "$logTag onFocusChange() : hasFocus: $hasFocus" }
            view.requestFocus()
        }
        layout.setOnKeyListener(BackKeyListener(this))
        // The HTML view, which keeps focus once it takes it (its text inputs), handles back the same way.
        layout.getChildAt(0)?.setOnKeyListener(BackKeyListener(this))
        // A descendant, such as an input inside the HTML, gets focus first; the layout takes focus
        // only when no descendant wants it.
        layout.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        return layout
    }

}
