package zendesk.analyticskit.android.internal.data

import analytics.model.AnalyticsEventsDto

/** The client name that the analytics end point gets with each batch. */
private const val CLIENT_NAME = "mobile/android/sdk/messaging"

/** Posts a batch of events (EventApi.postEvents) and gives back the batch that the end point took. */
internal suspend fun EventApi.sendEvents(eventsDto: AnalyticsEventsDto): AnalyticsEventsDto {
    postEvents(CLIENT_NAME, eventsDto)
    return eventsDto
}
