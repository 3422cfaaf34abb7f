package callback

/** A callback that receives one value (a list, for the tasks that deliver lists). */
interface ListCallback : (Any?) -> Any?
