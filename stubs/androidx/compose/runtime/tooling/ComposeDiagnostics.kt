// Stands in for compose-runtime's diagnostic stack trace types, which the served compose-runtime
// (1.7.5) does not carry yet: a frame of a composition's stack, and the exception that carries such
// frames as a suppressed addition to a crash.
package androidx.compose.runtime.tooling

/** One composable call on the composition's stack, as a line of text. */
class ComposeStackTraceFrame(val text: String) {
    override fun toString(): String = text
}

/** Carries the composition's stack ([frames]) beside a crash, as its suppressed exception. */
class DiagnosticComposeException(val frames: List<ComposeStackTraceFrame>) :
    RuntimeException("Composition stack when thrown:\n" + frames.joinToString("\n") { "\tat $it" })
