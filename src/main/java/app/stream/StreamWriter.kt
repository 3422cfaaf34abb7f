package app.stream

/** Writes byte chunks to [output] (an OutputStream); the task runner does each write off the caller's thread. */
class StreamWriter(@JvmField val output: Any?)
