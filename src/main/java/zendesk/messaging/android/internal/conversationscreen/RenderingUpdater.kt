/*
 * Rebuilds a rendering by combining its current builder with values read from target and argument:
 * kind 0 the image-attachment bottom sheet, kind 1 the retry error view, kind 2 the postback
 * failure banner, and any other kind the image viewer. Kinds 0 to 2 expect a
 * ConversationScreenView as target and a Context as argument, which supplies string and color
 * resources. The last kind instead takes an ImageViewerScreen and a ConversationScreenState2.
 * Event callbacks are replaced with ones bound to the view or screen, so events go there instead
 * of to the previous rendering's handlers.
 */
package zendesk.messaging.android.internal.conversationscreen

import android.content.Context
import android.text.Html
import imageviewer.ImageViewerRendering
import app.imageviewer.ImageViewerState
import retryerror.RetryErrorRendering
import retryerror.RetryErrorState
import sheet.SheetBuilder
import support.RenderingBuilder
import zendesk.messaging.R
import zendesk.ui.android.common.buttonbanner.ButtonBannerRendering
import zendesk.ui.android.common.buttonbanner.ButtonBannerState
import zendesk.ui.android.common.buttonbanner.ButtonBannerViewType
import zendesk.ui.android.conversation.bottomsheet.BottomSheetRendering
import zendesk.ui.android.conversation.bottomsheet.BottomSheetState

/**
 * Updates a rendering from [target] and [argument]; [kind] selects which rendering.
 */
internal class RenderingUpdater(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : (Any?) -> Any? {

    /**
     * The argument order is swapped against the primary constructor: view becomes target and
     * context becomes argument, which matches the casts in the kind 1 branch.
     */
    constructor(context: Context, view: ConversationScreenView) : this(1, view, context)

    override fun invoke(rendering: Any?): Any? {
        return when (kind) {
            0 -> {
                val view = target as ConversationScreenView
                val context = argument as Context
                val sheetRendering = rendering as BottomSheetRendering
                val builder = SheetBuilder(25)
                // The old action and dismiss callbacks only seed the builder; both are replaced
                // from the screen rendering in the next two lines.
                builder.onAction = sheetRendering.onActionClicked
                builder.onEvent = sheetRendering.onDismissed
                builder.state = sheetRendering.state
                builder.onAction = view.rendering.onBottomSheetActionClicked
                builder.onEvent = view.rendering.onBottomSheetDismissed
                val state = builder.state as BottomSheetState
                val title = context.getString(R.string.zma_image_attachments_title)
                val description = context.getString(R.string.zma_image_attachments_description_logged_in_no_path)
                val actionTextColor = context.getColor(R.color.zma_event_card_uploading_button_text_color)
                val errorTextColor = context.getColor(R.color.zma_event_card_sending_failed_button_text_color)
                val descriptionTextColor = context.getColor(R.color.zma_event_card_uploading_text_color)
                // Title, description and the three colors come from resources; only the visibility
                // flag follows screen state, so the sheet is shown whenever showBottomSheet is
                // true.
                builder.state = state.copy(
                    title,
                    description,
                    view.rendering.state.showBottomSheet,
                    actionTextColor,
                    errorTextColor,
                    descriptionTextColor
                )
                BottomSheetRendering(builder)
            }
            1 -> {
                val context = argument as Context
                val view = target as ConversationScreenView
                val errorRendering = rendering as RetryErrorRendering
                val errorTitle = context.getString(R.string.zma_retry_banner_conversation_error_text)
                // toBuilder keeps the rendering's existing values; only the state and the onEvent
                // callback are replaced here.
                val builder = errorRendering.toBuilder()
                val state = builder.state as RetryErrorState
                val accentColor = view.rendering.state.theme.accentColor
                val errorButtonText = context.getString(R.string.zma_retry_banner_button_error_text)
                // The theme accent color fills both color slots, and the title and button text
                // come from string resources.
                builder.state = state.copy(
                    errorTitle,
                    view.rendering.state.theme.accentColor,
                    accentColor,
                    errorButtonText
                )
                builder.onEvent = ConversationScreenCallback(view, 0)
                RetryErrorRendering(builder)
            }
            2 -> {
                val view = target as ConversationScreenView
                val context = argument as Context
                val bannerRendering = rendering as ButtonBannerRendering
                // The postback error text is wrapped in bold tags, inserted into the string
                // resource and parsed as HTML; for example, the text Timeout appears bold inside
                // the failure message.
                val bannerHtml = context.getString(
                    R.string.zma_banner_failed_upload_error,
                    "<b>${view.rendering.state.postbackErrorText}</b>"
                )
                val bannerText = Html.fromHtml(bannerHtml, Html.FROM_HTML_MODE_COMPACT)
                val builder = bannerRendering.toBuilder()
                val state = builder.state as ButtonBannerState
                val screenState = view.rendering.state
                val showPostbackError = screenState.showPostbackError
                val theme = screenState.theme
                // showBanner and isClickable both follow showPostbackError, so the banner can only
                // be clicked while it is shown.
                builder.state = state.copy(
                    viewType = ButtonBannerViewType.FAILED_BANNER,
                    showBanner = showPostbackError,
                    textColor = theme.onErrorColor,
                    backgroundColor = theme.errorColor,
                    iconColor = theme.onErrorColor,
                    text = bannerText,
                    isClickable = showPostbackError
                )
                builder.onEvent = ConversationScreenCallback(view, 1)
                ButtonBannerRendering(builder)
            }
            else -> {
                val screen = target as ImageViewerScreen
                val screenState = argument as ConversationScreenState2
                val currentRendering = rendering as ImageViewerRendering
                val builder = RenderingBuilder(18)
                builder.onEvent = currentRendering.onEvent
                val imageViewerState = currentRendering.state
                builder.state = imageViewerState
                // With showLabel false the label is null; otherwise it is the screen state's
                // accessibility label.
                val label = if (!screen.showLabel) null else screenState.accessibilityLabel
                // Title, description and imageUri are kept from the current viewer state, while
                // uri and toolbar color come from the screen and the second color from the theme's
                // primary color.
                builder.state = ImageViewerState(
                    screen.uri,
                    imageViewerState.title,
                    imageViewerState.description,
                    imageViewerState.imageUri,
                    screen.toolbarColor,
                    screenState.theme.primaryColor,
                    label
                )
                // The previous event callback is replaced with one bound to this screen.
                builder.onEvent = ImageViewerCallback(screen, 1)
                ImageViewerRendering(builder)
            }
        }
    }
}
