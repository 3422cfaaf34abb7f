package app.message.model

/**
 * One row of the message log: a message container, a divider, the load-more row, quick replies or
 * the typing indicator. The message log adapter picks a delegate per item by its class.
 */
abstract class MessageItem
