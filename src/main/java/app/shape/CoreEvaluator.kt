package app.shape

/** The core module's validity checks (interactive events, unique ids); [kind] picks the check. */
class CoreEvaluator(val kind: Int) {
    /** Kind 23: a unique id is valid when none of the blocked patterns matches all of it. */
    fun evaluate(value: String, blockedPatterns: Set<String>): Boolean =
        blockedPatterns.none { Regex(it).matches(value) }
}
