package zendesk.messaging.android.internal

/**
 * Makes the conversation screen's item views; the screen state carries the one in use.
 */
interface ViewFactory
