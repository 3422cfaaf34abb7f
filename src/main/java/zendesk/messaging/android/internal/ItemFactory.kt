package zendesk.messaging.android.internal

/**
 * Makes the conversation screen's list items; the screen state carries the one in use.
 */
interface ItemFactory
