package notification

/** A notification's title, text and the line under them. */
class NotificationText(@JvmField val title: String, @JvmField val text: String, @JvmField val subtitle: String)
