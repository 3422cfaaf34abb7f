package app.inapp.log

/** The test in-app session's event processing, as its log messages name it (type only). */
class NortaVanEventProcessor
