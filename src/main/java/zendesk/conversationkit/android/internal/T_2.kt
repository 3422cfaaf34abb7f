package zendesk.conversationkit.android.internal

import coroutine.ResumeHandle

/** Handles a request [S]; it may finish at once, returning its result, or later through [continuation]. */
interface T_2 {
    fun q(request: S, continuation: ResumeHandle): Any
}
