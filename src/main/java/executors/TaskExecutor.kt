package executors

/** The executor that an enrolment runs its steps on, under the name the dispatcher uses. */
typealias TaskExecutor = java.util.concurrent.Executor
