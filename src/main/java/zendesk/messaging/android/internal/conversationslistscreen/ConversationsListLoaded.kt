package zendesk.messaging.android.internal.conversationslistscreen

/**
 * The conversations list finished loading: the list is idle again (nothing is being fetched), the
 * event its collector (ConversationListCollector) takes as a [ConversationsListIdle].
 */
internal object ConversationsListLoaded : ConversationsListIdle()
