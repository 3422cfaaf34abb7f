/*
 * Pairs a campaign's display Rules with a delay held as Long.
 */
package inapp.campaign

internal data class DisplayControl(
    val rules: Rules,
    val delay: Long
)
