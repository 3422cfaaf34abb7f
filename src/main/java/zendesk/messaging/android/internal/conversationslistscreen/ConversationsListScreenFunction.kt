/*
 * Acts as a one-argument function that rewrites one part of the conversations list screen's
 * rendering, chosen by kind. The button, bottom sheet and retry view are rebuilt through their
 * builders. Their state is restyled from the messaging theme and creation state the view holds at
 * call time, and their click callbacks point to ConversationsListScreenClickHandler instances.
 * Kinds 1 and 2 delegate the state part to nested instances of kind 4 and kind 0. Each branch
 * casts its argument unchecked, so a value of the wrong type for the kind throws
 * ClassCastException.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import android.content.Context
import button.ButtonRendering
import button.ButtonState
import retryerror.RetryErrorRendering
import zendesk.ui.android.conversation.bottomsheet.BottomSheetRendering
import zendesk.ui.android.conversation.bottomsheet.BottomSheetState

/**
 * Rendering updates of the [ConversationsListScreenView], chosen by [kind]:
 * 0 bottom sheet state, 1 create conversation button, 2 bottom sheet,
 * 3 retry error view, any other value the create conversation button state.
 */
internal class ConversationsListScreenFunction(
    private val context: Context,
    private val view: ConversationsListScreenView,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * Fixes kind to 2, so instances built this way rewrite the bottom sheet rendering.
     */
    constructor(view: ConversationsListScreenView, context: Context) : this(context, view, 2)

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val bottomSheetState = value as BottomSheetState
            val messageText = context.getString(2131952030)
            val actionText = context.getString(2131952031)
            // Reads view.rendering.state when invoked, so the output follows whatever screen state
            // the view holds at that moment.
            val screenState = view.rendering.state
            val theme = screenState.messagingTheme
            // The third argument is true only while createConversationState is FAILED.
            // onElevatedColor fills two different parameters.
            bottomSheetState.copy(
                messageText,
                actionText,
                screenState.createConversationState == CreateConversationState.FAILED,
                theme.elevatedColor,
                theme.onElevatedColor,
                theme.onElevatedColor
            )
        }

        1 -> {
            val builder = (value as ButtonRendering).toBuilder()
            // Kind 4 is not matched by 0 to 3, so it reaches the else branch, which restyles the
            // button state.
            builder.state = ConversationsListScreenFunction(context, view, 4).invoke(builder.state) as ButtonState
            // The create button click goes to click handler kind 0.
            builder.onButtonClicked = ConversationsListScreenClickHandler(view, 0)
            ButtonRendering(builder)
        }

        2 -> {
            val builder = (value as BottomSheetRendering).toBuilder()
            builder.onBottomSheetActionClicked = ConversationsListScreenClickHandler(view, 2)
            // The sheet action uses click handler kind 2, and the sheet state is restyled by kind
            // 0. Both are written to the same builder before the rendering is built.
            builder.state = ConversationsListScreenFunction(context, view, 0).invoke(builder.state) as BottomSheetState
            BottomSheetRendering(builder)
        }

        3 -> {
            val messageText = context.getString(2131952064)
            val builder = (value as RetryErrorRendering).toBuilder()
            val color = view.rendering.state.messagingTheme.onBackgroundColor
            val buttonText = context.getString(2131952062)
            // onBackgroundColor is passed twice, once read directly and once through color.
            builder.state = builder.state.copy(
                messageText,
                view.rendering.state.messagingTheme.onBackgroundColor,
                color,
                buttonText
            )
            // Retry clicks go to click handler kind 1.
            builder.onRetryClicked = ConversationsListScreenClickHandler(view, 1)
            RetryErrorRendering(builder)
        }

        else -> {
            val buttonState = value as ButtonState
            val text = context.getString(2131952029)
            val screenState = view.rendering.state
            val theme = screenState.messagingTheme
            // The second argument is true only while createConversationState is LOADING.
            buttonState.copy(
                text,
                screenState.createConversationState == CreateConversationState.LOADING,
                theme.primaryColor,
                theme.onPrimaryColor,
                theme.onPrimaryColor
            )
        }
    }
}
