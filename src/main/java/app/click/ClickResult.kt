package app.click

/** What a click did: whether it was handled, and the action it ran. */
class ClickResult(@JvmField val isHandled: Boolean, @JvmField val action: Any?)
