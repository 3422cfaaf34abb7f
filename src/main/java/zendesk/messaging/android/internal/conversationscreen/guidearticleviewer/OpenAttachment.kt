/*
 * Viewer action carrying the attachment item to open after a click.
 */
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

import article.attachment.ArticleAttachmentItem

internal data class OpenAttachment(
    val attachment: ArticleAttachmentItem
) : ArticleViewerAction
