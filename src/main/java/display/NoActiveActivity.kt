package display

/** The reason of an in-app that could not be shown because no activity was in front. */
object NoActiveActivity
