package zendesk.messaging.android.internal.conversationscreen

import model.ConversationFormItem

/** A text field's change listener for [item] (kind 2): it keeps nothing. */
internal class ConversationItemCallback(private val item: ConversationFormItem, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = Unit
}
