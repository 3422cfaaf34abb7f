package inappcore

/** Handles a configuration change of the activity an in-app is shown on; the callers only name its type. */
interface ConfigChangeHandler
