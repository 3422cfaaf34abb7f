package events

/** The client of the front-end events service, which the SDK's analytics events are sent through. */
class EventClient(@JvmField val service: zendesk.android.internal.frontendevents.a_2)
