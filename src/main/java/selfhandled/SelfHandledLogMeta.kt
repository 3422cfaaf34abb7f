package selfhandled

/** What a display of an in-app is logged with: the data that asked for it. */
class SelfHandledLogMeta(val data: Any?)
