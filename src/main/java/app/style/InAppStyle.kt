/*
 * Base layout style for the in-app styles here: height, width, margin, padding, a display flag,
 * focusability and view alignment.
 */
package app.style

import com.moengage.inapp.internal.model.enums.ViewAlignment
import inapp.model.Margin
import inapp.model.Padding

internal open class InAppStyle(
    val height: Double,
    val width: Double,
    val margin: Margin,
    val padding: Padding,
    val display: Boolean,
    val isFocusable: Boolean,
    val viewAlignment: ViewAlignment,
) {
    /**
     * TextStyle, CloseStyle and ContainerStyle use this copy constructor, so they carry over all
     * seven base fields from an existing style and add only their own.
     */
    constructor(style: InAppStyle) : this(
        style.height,
        style.width,
        style.margin,
        style.padding,
        style.display,
        style.isFocusable,
        style.viewAlignment,
    )
    /**
     * Subclass toString outputs end with this text.
     */
    override fun toString(): String {
        return "InAppStyle(height=$height" +
                ", width=$width" +
                ", margin=$margin" +
                ", padding=$padding" +
                ", display=$display" +
                ", isFocusable=$isFocusable" +
                ", viewAlignment=$viewAlignment" +
                ")"
    }
}
