package app.conversation.model

/** The location request action under the name its readers use. */
internal typealias LocationRequestAction = LocationRequest
