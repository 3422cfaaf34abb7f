/*
 * A load-more entry whose id defaults to a fresh random UUID, so two entries built without an id
 * are not equal.
 */
package app.message.model

import java.util.UUID
import zendesk.messaging.android.internal.model.LoadMoreStatus

internal data class LoadMore(
    val id: String = UUID.randomUUID().toString(),
    val failedRetryText: String? = null,
    val status: LoadMoreStatus,
) : MessageItem()
