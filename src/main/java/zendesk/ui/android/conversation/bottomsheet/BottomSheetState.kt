package zendesk.ui.android.conversation.bottomsheet

import androidx.annotation.ColorInt

/**
 * A message with one action, shown while [showBottomSheet] is true.
 */
data class BottomSheetState(
    val messageText: String = "",
    val actionText: String = "",
    val showBottomSheet: Boolean = false,
    @ColorInt val backgroundColor: Int? = null,
    @ColorInt val messageTextColor: Int? = null,
    @ColorInt val actionTextColor: Int? = null
)
