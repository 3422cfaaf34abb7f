package items

import app.conversation.model.Reply

/** A row of quick replies as its options' taps see it: the replies it offers. */
class QuickReplyItem(@JvmField val actions: List<Reply>)
