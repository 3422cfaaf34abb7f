package Ya

/**
 * The factory of the SDK debugger's view model (its log lines start with
 * "DebuggerViewModelFactory create()"); SerializerProvider is built from it for that log text.
 */
class e_2
