package display

/** The reason of an in-app that could not be shown because another one is on the screen. */
object InAppAlreadyVisible
