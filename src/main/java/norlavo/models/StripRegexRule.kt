/*
 * Sensitive rule holding only a regex; toString prints it as StripRegex.
 */
package norlavo.models

import kotlin.text.Regex

internal data class StripRegexRule(val regex: Regex) : SensitiveRule() {
    override fun toString(): String = "StripRegex(regex=$regex)"
}
