package app.condition.value

import app.types.JsonUtils

/** One tracked value of an array attribute, compared as the filter's case flag says. */
class FilterValue(val content: String, val caseSensitive: Boolean) {
    /** The value as it is compared: lower-cased unless the filter is case-sensitive. */
    fun normalized(): String = JsonUtils.applyCase(content, caseSensitive)
}
