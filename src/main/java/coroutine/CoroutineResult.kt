package coroutine

/** The outcome a suspended coroutine is resumed with. */
class CoroutineResult(val value: Result<Any?>)
