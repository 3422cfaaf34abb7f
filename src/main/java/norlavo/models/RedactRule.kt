package norlavo.models

/** Replaces every occurrence of [text], ignoring case, with [replacement]. */
internal data class RedactRule(
    val text: String,
    val replacement: String,
) : SensitiveRule() {
    override fun toString(): String = "Redact(text=$text, replacement=$replacement)"
}
