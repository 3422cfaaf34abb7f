package display

/** The reason of an in-app that could not be shown because the screen turned since it was chosen. */
object OrientationMismatch
