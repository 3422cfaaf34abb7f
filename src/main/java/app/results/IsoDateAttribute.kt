/*
 * Pairs a user attribute name with an ISO date string and its level, typed as an AppState2.
 */
package app.results

import com.moengage.core.model.data.UserAttributeLevel

import app.state.AppState2

internal data class IsoDateAttribute(
    val attributeName: String,
    val isoDateString: String,
    val attributeLevel: UserAttributeLevel
) : AppState2() {
    /**
     * Labels the output ISODate rather than with the class name.
     */
    override fun toString(): String =
        "ISODate(attributeName=$attributeName, isoDateString=$isoDateString, attributeLevel=$attributeLevel)"
}
