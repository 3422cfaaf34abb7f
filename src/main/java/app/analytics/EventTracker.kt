package app.analytics

/** Tracks an event for an SDK instance: [app.user2.UserApi], under the name the in-app helpers use. */
typealias EventTracker = app.user2.UserApi
