package zendesk.android.internal.frontendevents

/** The front-end events service that the REST client makes. */
interface a_2
