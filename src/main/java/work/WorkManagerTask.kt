package work

/** A piece of work to stop, with the launcher ([launcher]) that stops it. */
class WorkManagerTask(val launcher: Any)
