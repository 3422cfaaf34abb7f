package app.sdk

/** The activity data under the name the activity callbacks use: the same class as [ActivityData]. */
typealias ActivityData2 = ActivityData
