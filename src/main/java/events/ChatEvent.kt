package events

/**
 * An event that the messaging SDK reports to the app.
 */
abstract class ChatEvent
