package app.inapp.view

/**
 * Builds a native in-app campaign's view against [settings]; its log lines are
 * PrimaryContainerLogMessage, AdjustedWidthLogMessage, NavigationMarginLogMessage and
 * TransformMarginLogMessage.
 */
class InAppViewEngine(@JvmField val settings: ViewCreationMeta) {
    @JvmField
    val logTag = "InApp_11.2.0_ViewEngine"
}
