package coroutine

/** The continuation a suspending call may resume with its result. */
interface ResumeHandle
