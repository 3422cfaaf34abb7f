package coroutines

import kotlinx.coroutines.ThreadContextElement

/** A context element that sets a thread-local value while a coroutine runs on a thread. */
typealias StatefulContextElement = ThreadContextElement<*>
