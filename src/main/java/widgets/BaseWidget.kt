package widgets

import inapp.model.ViewConfig

/** Base of the in-app image, video and close-button widgets: the config they are built with. */
open class BaseWidget(@JvmField val config: ViewConfig)
