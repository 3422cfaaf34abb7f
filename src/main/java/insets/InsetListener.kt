package insets

import android.view.View
import android.view.WindowInsets
import app.compat.CompatUtils
import zendesk.core.ui.android.internal.xml.InsetType

/** Pads a view's [types] sides by the window insets each time they are applied. */
class InsetListener(private val types: Array<out InsetType>) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        CompatUtils.applyInsets(arrayOf(*types), view, insets)
        return insets
    }
}
