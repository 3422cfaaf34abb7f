package app.state

import java.util.concurrent.Executor

/** A callback queued for the next state change: [task] runs on [executor]. */
class StateCallback(val task: Runnable, val executor: Executor)
