/*
 * Optional bubble and dot colours for the typing indicator; null leaves each unchanged.
 */
package app.typing

import androidx.annotation.ColorInt

data class TypingIndicatorCellState(
    @ColorInt
    val backgroundColor: Int?,
    @ColorInt
    val dotColor: Int?
)
