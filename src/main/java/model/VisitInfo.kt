package model

import com.moengage.core.internal.model.VisitType

/** A visit to the app: new or returning, the weekday, the hour of the day and the session's source. */
data class VisitInfo(val visitType: VisitType, val dayOfWeek: String, val hourOfDay: String, val source: Any?)
