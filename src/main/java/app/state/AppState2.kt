package app.state

/** Base of the attribute values a tracking call reports back (StandardAttribute, IsoDateAttribute). */
abstract class AppState2
