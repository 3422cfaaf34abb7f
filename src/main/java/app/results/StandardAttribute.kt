/*
 * Pairs a user attribute name with a value of any type and its level, typed as an AppState2.
 */
package app.results

import com.moengage.core.model.data.UserAttributeLevel

import app.state.AppState2

internal data class StandardAttribute(
    val attributeName: String,
    val attributeValue: Any,
    val attributeLevel: UserAttributeLevel
) : AppState2() {
    /**
     * Labels the output Standard rather than with the class name.
     */
    override fun toString(): String =
        "Standard(attributeName=$attributeName, attributeValue=$attributeValue, attributeLevel=$attributeLevel)"
}
