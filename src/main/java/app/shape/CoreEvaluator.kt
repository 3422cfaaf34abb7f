package app.shape

/** The core module's validity checks (interactive events, unique ids); [kind] picks the check. */
class CoreEvaluator(val kind: Int)
