/*
 * Holds what a conversation header shows: a title, an accessibility title, an optional description
 * and image URI, and four optional @ColorInt colours.
 */
package conversation.header

import android.net.Uri
import androidx.annotation.ColorInt

internal data class ConversationHeaderState(
    val title: String,
    val description: String?,
    val imageUrl: Uri?,
    val accessibilityTitle: String,
    @ColorInt val backgroundColor: Int?,
    @ColorInt val statusBarColor: Int?,
    @ColorInt val titleColor: Int?,
    @ColorInt val backButtonColor: Int?
)
