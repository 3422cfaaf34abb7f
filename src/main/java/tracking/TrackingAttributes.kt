package tracking

/** The attributes a state change carries ([config.ConfigMap]), under the name the start-up runner uses. */
typealias TrackingAttributes = config.ConfigMap
