package zendesk.messaging.android.internal.rest

/** The messaging screens' rest client. */
interface b_2
