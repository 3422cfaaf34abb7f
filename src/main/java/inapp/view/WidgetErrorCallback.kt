package inapp.view

/** The line an in-app widget builder logs with a failure, picked by [kind]: 1 a widget's focus change. */
class WidgetErrorCallback(val builder: WidgetViewBuilder, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "InApp_11.2.0_WidgetViewBuilder onFocusChange() : "
        else -> "InApp_11.2.0_WidgetViewBuilder : "
    }
}
