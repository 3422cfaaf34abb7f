package options

/** An option of a quick-reply row: the id of the reply it stands for. */
class QuickReplyOption(@JvmField val id: String)
