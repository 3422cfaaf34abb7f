/*
 * Style for a button: a TextStyle with visibility fixed to VISIBLE and maxLines fixed to -1,
 * adding a minimum height on top of the copied base layout.
 */
package app.style

import com.moengage.inapp.internal.model.enums.ViewAlignment
import com.moengage.inapp.internal.model.enums.ViewVisibility
import inapp.model.Background
import inapp.model.Border
import inapp.model.FontStyle

internal class ButtonStyle(
    style: InAppStyle,
    font: FontStyle?,
    background: Background?,
    border: Border?,
    val minHeight: Int,
    focusedStateStyle: FocusedTextStyle?,
    textAlignment: ViewAlignment,
) : TextStyle(
    style = style,
    font = font,
    background = background,
    border = border,
    visibility = ViewVisibility.VISIBLE,
    maxLines = -1,
    focusedStateStyle = focusedStateStyle,
    textAlignment = textAlignment,
) {
    override fun toString(): String {
        // The output is this class's field followed by the TextStyle text, which itself ends with
        // the InAppStyle text.
        return "ButtonStyle(minHeight=$minHeight)" +
                " " + super.toString()
    }
}
