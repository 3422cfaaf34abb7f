/*
 * Style for a container view: the copied base layout plus an optional border, background,
 * animation and display size, and a content alignment that is always required.
 */
package app.style

import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.ViewAlignment
import inapp.model.Animation2
import inapp.model.Background
import inapp.model.Border

internal class ContainerStyle(
    style: InAppStyle,
    val border: Border?,
    val background: Background?,
    @JvmField val animation: Animation2?,
    val displaySize: DisplaySize?,
    val contentAlignment: ViewAlignment,
) : InAppStyle(style) {
    override fun toString(): String {
        return "ContainerStyle(border=$border" +
                ", background=$background" +
                ", animation=$animation" +
                ", displaySize=$displaySize" +
                ", contentAlignment=$contentAlignment" +
                ") " + super.toString()
    }
}
