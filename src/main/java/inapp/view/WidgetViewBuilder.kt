package inapp.view

import inapp.model.ViewConfig

/** The base of the in-app widget builders (the nudge builders among them): each builds with [viewConfig]. */
abstract class WidgetViewBuilder(
    @JvmField val viewConfig: ViewConfig,
) {
    /** [viewConfig] under the name the nudge builders and the widgets' focus listener read. */
    val viewContext: ViewConfig get() = viewConfig
}
