/*
 * Displays MessageItem rows in a RecyclerView through nine delegates. ListAdapter diffs list
 * updates with ConversationItemDiffCallback. The init block configures every delegate except
 * actionDelegate, using the default theme, values from MessageLogDefaults and, where needed, the
 * shared io and main executors. It then registers all nine, which fixes their view type numbers.
 * Item typing, holder creation and binding are all resolved through the DelegateManager's view
 * type map.
 */
package zendesk.messaging.android.internal.conversationscreen

import adapterdelegates.Delegate
import adapterdelegates.DelegateManager
import adapterdelegates.FallbackViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.events4.ActionDelegate
import app.events4.FormDelegate
import app.events4.MessageContainerDelegate
import app.events4.MessageDelegateAdapter
import app.events4.StyledDelegate
import app.message.model.MessageItem
import app.message.model.MessagingTheme
import app.sync.ContextFunctions
import messaging.view.MessageLogDefaults
import zendesk.messaging.android.internal.MessagingExecutors

/**
 * A single callback instance at file level is given to the ListAdapter constructor. Its class
 * declares no fields, so it carries no per-adapter state.
 */
private val diffCallback = ConversationItemDiffCallback()

internal class ConversationAdapter :
    ListAdapter<MessageItem, RecyclerView.ViewHolder>(diffCallback) {

    private val delegates = DelegateManager()
    val messageDelegate = MessageContainerDelegate()
    val statusDelegate = MessageDelegateAdapter(0)
    val actionDelegate =
        MessageDelegateAdapter(2)
    val imageDelegate = StyledDelegate(1)
    val typingDelegate = MessageDelegateAdapter(1)
    val formDelegate = FormDelegate()
    val messageActionDelegate = ActionDelegate(1)
    val postbackDelegate = ActionDelegate(0)
    val dateDelegate = StyledDelegate(0)

    init {
        val ioExecutor = MessagingExecutors.ioExecutor
        val mainExecutor = MessagingExecutors.mainExecutor

        messageDelegate.apply {
            bottomLabelColor = MessageLogDefaults.bottomLabelColor
            this.mainExecutor = mainExecutor
            this.ioExecutor = ioExecutor
            theme = MessagingTheme.DEFAULT
            bubbleSpacing = MessageLogDefaults.bubbleSpacing
            timestampStyle = MessageLogDefaults.timestampStyle
        }

        statusDelegate.apply {
            theme = MessagingTheme.DEFAULT
        }

        imageDelegate.apply {
            value = MessageLogDefaults.topLabelColor
            theme = MessagingTheme.DEFAULT
        }

        typingDelegate.apply {
            theme = MessagingTheme.DEFAULT
        }

        formDelegate.apply {
            bottomLabelColor = MessageLogDefaults.bottomLabelColor
            this.mainExecutor = mainExecutor
            attachmentSpacing = MessageLogDefaults.attachmentSpacing
            theme = MessagingTheme.DEFAULT
        }

        messageActionDelegate.apply {
            bottomLabelColor = MessageLogDefaults.bottomLabelColor
            this.ioExecutor = ioExecutor
            this.mainExecutor = mainExecutor
            theme = MessagingTheme.DEFAULT
            // Reads the timestampStyle that the messageDelegate block set above, so that block
            // must run first. The cast throws ClassCastException if the value is not a
            // ContextFunctions.
            contextFunctions = messageDelegate.timestampStyle as ContextFunctions
        }

        postbackDelegate.apply {
            backgroundColor = MessageLogDefaults.unreadBadgeStyle
            loadingColor = MessageLogDefaults.emptyStateStyle
            unreadBadgeStyle = MessageLogDefaults.inputStyle
            // Each adapter starts with its own empty postback status map.
            postbackStatuses = HashMap()
            theme = MessagingTheme.DEFAULT
        }

        dateDelegate.apply {
            value = MessageLogDefaults.avatarSize
            theme = MessagingTheme.DEFAULT
        }

        // Call order decides view types. If the map starts empty, postbackDelegate gets 0 and
        // dateDelegate gets 8.
        registerDelegate(postbackDelegate)
        registerDelegate(formDelegate)
        registerDelegate(messageDelegate)
        registerDelegate(statusDelegate)
        registerDelegate(typingDelegate)
        registerDelegate(actionDelegate)
        registerDelegate(imageDelegate)
        registerDelegate(messageActionDelegate)
        registerDelegate(dateDelegate)
    }

    /**
     * Stores the delegate under the first free view type, starting at the number of delegates
     * already registered.
     */
    private fun registerDelegate(delegate: Delegate) {
        val byViewType = delegates.delegatesByViewType
        // For example, if keys 0, 1 and 3 are taken, size is 3. Key 3 is in use, so the loop
        // stores the delegate at 4.
        var viewType = byViewType.size()
        while (byViewType.get(viewType) != null) {
            viewType++
        }
        byViewType.put(viewType, delegate)
    }

    // Checks delegates by map index, passing both the item and the whole current list. It returns
    // the key of the first delegate that accepts the item.
    override fun getItemViewType(position: Int): Int {
        val items = currentList
        val byViewType = delegates.delegatesByViewType
        val count = byViewType.size()
        for (index in 0 until count) {
            val delegate: Delegate? = byViewType.valueAt(index)
            if (delegate != null && delegate.isForViewType(items[position], items)) {
                return byViewType.keyAt(index)
            }
        }
        // No delegate claims the item
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates.onBindViewHolder(currentList, position, holder, null)
    }

    // Forwards the payloads RecyclerView supplies for a partial rebind. The overload above passes
    // null instead.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        delegates.onBindViewHolder(currentList, position, holder, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type with no registered delegate gets a FallbackViewHolder.
        val delegate: Delegate? = delegates.delegatesByViewType.get(viewType)
        if (delegate != null) {
            return delegate.onCreateViewHolder(parent)
        }
        return FallbackViewHolder(parent)
    }
}
