package inapperror

/** The reason of an in-app call made again before the previous one was resolved. */
object DuplicateCall
