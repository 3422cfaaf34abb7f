/*
 * Holds the display data for one file entry: a name, a size, three colors and an optional
 * background drawable resource.
 */
package app.filestate

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Equality over all six fields decides whether FileItemView redraws, so changing any one field
 * triggers a full rebind.
 */
data class FileState(
    val fileName: String,
    val fileSize: Long,
    @param:ColorInt val textColor: Int,
    @param:ColorInt val iconColor: Int,
    @param:ColorInt val backgroundColor: Int,
    @param:DrawableRes val backgroundDrawable: Int?,
) {

    companion object {
        @Suppress("LongParameterList")
        fun create(
            fileName: String,
            fileSize: Long,
            @ColorInt textColor: Int,
            @ColorInt iconColor: Int,
            @ColorInt backgroundColor: Int,
            @DrawableRes backgroundId: Int?,
        ): FileState = FileState(
            fileName = fileName,
            fileSize = fileSize,
            textColor = textColor,
            iconColor = iconColor,
            backgroundColor = backgroundColor,
            backgroundDrawable = backgroundId,
        )
    }
}
