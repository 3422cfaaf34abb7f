package app.userstate

/** A change of the user's state under the name the user data calls use. */
typealias UserStateEvent = SessionEvent
