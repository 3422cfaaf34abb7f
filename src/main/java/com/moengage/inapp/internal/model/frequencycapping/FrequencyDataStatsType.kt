package com.moengage.inapp.internal.model.frequencycapping

/**
 * The spans that in-app frequency counts are summed over: the first seven are days back from
 * today, in that order (a count's age in days is its index), then the last hour and the last
 * session.
 */
enum class FrequencyDataStatsType {
    TODAY,
    ONE_DAY_AGO,
    TWO_DAYS_AGO,
    THREE_DAYS_AGO,
    FOUR_DAYS_AGO,
    FIVE_DAYS_AGO,
    SIX_DAYS_AGO,
    LAST_HOUR,
    LAST_SESSION,
}
