/*
 * Sensitive rule holding only literal text; toString prints it as Strip.
 */
package norlavo.models

internal data class StripRule(val text: String) : SensitiveRule() {
    override fun toString(): String = "Strip(text=$text)"
}
