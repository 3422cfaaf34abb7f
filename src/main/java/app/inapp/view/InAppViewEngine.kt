package app.inapp.view

import inapp.model.NudgeSettings

/**
 * Builds a native in-app campaign's view against [settings]; its log lines are
 * PrimaryContainerLogMessage, AdjustedWidthLogMessage, NavigationMarginLogMessage and
 * TransformMarginLogMessage.
 */
class InAppViewEngine(@JvmField val settings: NudgeSettings) {
    @JvmField
    val logTag = "InApp_11.2.0_ViewEngine"
}
