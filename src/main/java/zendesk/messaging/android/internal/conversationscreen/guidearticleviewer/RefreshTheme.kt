/*
 * Viewer action carrying the messaging theme to apply.
 */
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

import app.message.model.MessagingTheme

internal data class RefreshTheme(val theme: MessagingTheme) : ArticleViewerAction
