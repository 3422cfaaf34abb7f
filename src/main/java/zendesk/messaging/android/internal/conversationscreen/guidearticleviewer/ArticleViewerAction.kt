package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

/**
 * An action the guide article viewer's view model handles.
 */
interface ArticleViewerAction
