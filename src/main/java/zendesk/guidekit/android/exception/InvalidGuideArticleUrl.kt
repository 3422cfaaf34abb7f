package zendesk.guidekit.android.exception

/** Thrown for a URL that is not a help centre article's. */
class InvalidGuideArticleUrl(message: String) : Exception(message)
