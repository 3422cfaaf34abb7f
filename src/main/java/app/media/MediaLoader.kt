package app.media

/** Loads the media an in-app message shows. */
interface MediaLoader
