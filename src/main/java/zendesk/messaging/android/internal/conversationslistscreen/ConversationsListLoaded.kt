package zendesk.messaging.android.internal.conversationslistscreen

/**
 * The conversations list finished loading.
 */
internal object ConversationsListLoaded
