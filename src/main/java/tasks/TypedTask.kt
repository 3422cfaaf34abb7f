package tasks

/** A plain object that callers hold and lock on; [kind] tells the holders apart. */
class TypedTask(val kind: Int)
