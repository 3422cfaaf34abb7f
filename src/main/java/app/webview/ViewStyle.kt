package app.webview

/** The style that a ViewConfig carries beside its callbacks. */
class ViewStyle
