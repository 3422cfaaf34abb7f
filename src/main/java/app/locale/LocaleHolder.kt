/*
 * Wraps a Locale so that equality, hashing and text all go by its BCP 47 language tag; hashCode
 * uses the same tag as equals, so equal holders hash alike.
 */
package app.locale

import java.util.Locale

internal class LocaleHolder(
    val locale: Locale,
) {
    /**
     * Locales built in different ways but with the same tag, such as Locale("en", "US") and
     * Locale.forLanguageTag("en-US"), compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null) {
            false
        } else if (other !is LocaleHolder) {
            false
        } else if (this === other) {
            true
        } else return locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int {
        return locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return locale.toLanguageTag()
    }
}
