package zendesk.conversationkit.android

/** The event that the conversation kit's f0_2 result makes: it carries that result's [value]. */
class d_2(val value: Any?) : ConversationEvent() {
    override fun equals(other: Any?): Boolean = this === other || (other is d_2 && value == other.value)
    override fun hashCode(): Int = value?.hashCode() ?: 0
    override fun toString(): String = "d_2(value=$value)"
}
