/*
 * Sensitive rule holding a regex and its replacement text; toString prints both.
 */
package norlavo.models

import kotlin.text.Regex

internal data class RedactRegexRule(
    val regex: Regex,
    val replacement: String
) : SensitiveRule() {
    override fun toString(): String = "RedactRegex(regex=$regex, replacement=$replacement)"
}
