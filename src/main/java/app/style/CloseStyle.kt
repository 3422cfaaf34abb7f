/*
 * Style for a close control: it copies a base InAppStyle and adds the control's position.
 */
package app.style

import com.moengage.inapp.internal.model.enums.ClosePosition

internal class CloseStyle(
    style: InAppStyle,
    val position: ClosePosition,
) : InAppStyle(style) {
    override fun toString(): String {
        return "CloseStyle(position=$position)" +
                ", " + super.toString()
    }
}
