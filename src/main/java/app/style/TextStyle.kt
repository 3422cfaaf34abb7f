/*
 * Style for text views: the copied base layout plus an optional font, background, border and
 * focused-state style, with visibility, a line limit and text alignment. ButtonStyle builds on it.
 */
package app.style

import com.moengage.inapp.internal.model.enums.ViewAlignment
import com.moengage.inapp.internal.model.enums.ViewVisibility
import inapp.model.Background
import inapp.model.Border
import inapp.model.FontStyle

internal open class TextStyle(
    style: InAppStyle,
    val font: FontStyle?,
    val background: Background?,
    val border: Border?,
    val visibility: ViewVisibility,
    val maxLines: Int,
    val focusedStateStyle: FocusedTextStyle?,
    val textAlignment: ViewAlignment,
) : InAppStyle(style) {
    /**
     * Prints the text fields first, then a space and the InAppStyle text, so subclass outputs nest
     * in the same order.
     */
    override fun toString(): String {
        return "TextStyle(font=$font" +
                ", background=$background" +
                ", border=$border" +
                ", visibility=$visibility" +
                ", maxLines=$maxLines" +
                ", focusedStateStyle=$focusedStateStyle" +
                ", textAlignment=$textAlignment" +
                ") " + super.toString()
    }
}
