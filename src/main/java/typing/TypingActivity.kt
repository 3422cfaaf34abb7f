package typing

/** What the other side of the conversation is doing, as the conversation screen shows it. */
sealed class TypingActivity

/** Nobody is typing. */
object NoActivity : TypingActivity()

/** [name] (empty when the event gives none) is typing. */
data class TypingStarted(val name: String) : TypingActivity()
