package app.inapp.widget

import functions.Callback
import inapp.model.ViewConfig
import kotlin.jvm.internal.FunctionReferenceImpl
import widgets.TextWidgetBase

/**
 * Widget shared by the text and button components; [variant] 1 selects the text widget,
 * any other value the button widget.
 */
internal class WidgetHolder(
    viewConfig: ViewConfig,
    callback: Callback,
    variant: Int
) : TextWidgetBase(
    viewConfig
) {
    /**
     * Construction throws ClassCastException if the callback is not a function reference.
     */
    val callback: FunctionReferenceImpl = callback as FunctionReferenceImpl

    /**
     * Every variant other than 1, including 0, gets the button tag.
     */
    @JvmField
    val tag: String = when (variant) {
        1 -> "InApp_11.2.0_TextWidget"
        else -> "InApp_11.2.0_ButtonWidget"
    }
}
