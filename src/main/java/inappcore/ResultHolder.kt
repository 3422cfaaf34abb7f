package inappcore

/** Waits for a piece of in-app work: [listener] is told once it is over. */
class ResultHolder(@JvmField val listener: ResultListener)
