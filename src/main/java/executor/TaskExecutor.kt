package executor

import java.util.concurrent.Executor

/** Runs tasks off the calling thread. */
interface TaskExecutor : Executor
