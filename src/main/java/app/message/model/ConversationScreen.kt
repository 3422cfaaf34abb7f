package app.message.model

/**
 * The receipt shown under a message cell. Nothing reads its parts yet, so it holds none.
 */
class ConversationScreen
