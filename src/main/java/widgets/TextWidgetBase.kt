package widgets

import inapp.model.ViewConfig

/**
 * Base of the in-app text, button and rating widgets. The config they are built with is read as
 * [config] and, by the rating widget, as [handler].
 */
open class TextWidgetBase(viewConfig: ViewConfig) {
    @JvmField
    val config: Any = viewConfig

    val handler: Any
        get() = config
}
