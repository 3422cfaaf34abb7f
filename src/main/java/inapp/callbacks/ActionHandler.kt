package inapp.callbacks

import android.view.View
import inapp.view.WidgetViewBuilder

/** A nudge's controller button and the builder that made it. */
class ActionHandler(
    @JvmField val builder: WidgetViewBuilder,
    @JvmField val controllerView: View,
)
