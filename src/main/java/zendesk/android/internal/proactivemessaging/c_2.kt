package zendesk.android.internal.proactivemessaging

/** The proactive messaging service that the REST client makes. */
interface c_2
