package app.callback

/** The listener that a SessionController hands session changes to; the callers name only its type. */
interface CallbackHandler
