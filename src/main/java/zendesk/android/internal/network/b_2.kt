package zendesk.android.internal.network

/** The network layer's view of the connection, handed to its request headers ([a_2]). */
class b_2
