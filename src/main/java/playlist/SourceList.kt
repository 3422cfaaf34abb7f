package playlist

import util.HandlerWrapper

/** The player's list of media sources; their events are posted through [eventHandler]. */
class SourceList(var eventHandler: HandlerWrapper?)
