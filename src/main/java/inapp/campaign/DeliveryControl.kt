/*
 * Pairs a campaign's numeric priority with its frequency capping settings.
 */
package inapp.campaign

import app.midavik.FrequencyCapping2

internal data class DeliveryControl(
    val priority: Long,
    val frequencyCapping: FrequencyCapping2,
)
