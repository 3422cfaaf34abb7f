/*
 * Immutable snapshot of a ConversationScreenDefaults: the constructor copies each of the builder's
 * 25 references into a final field, so reassigning a builder field afterwards does not change this
 * state.
 */
package zendesk.messaging.android.internal.conversationscreen;

import functions.Callback;
import functions.JobSubmitter;
import functions.LogMessageSupplier;

public final class ConversationScreenState {

    public final Callback messageClickCallback;
    public final LogMessageSupplier backAction;
    public final LogMessageSupplier loadMoreAction;
    public final Callback retryCallback;
    public final LogMessageSupplier pullToRefreshAction;
    public final LogMessageSupplier refreshAction;
    public final Callback clearCallback;

    
    /**
     * Unless the builder replaced them, these factories are the objects held in DefaultFactories'
     * static fields.
     */
    public final zendesk.messaging.android.internal.ItemFactory itemFactory;
    public final zendesk.messaging.android.internal.ViewFactory viewFactory;
    public final Callback topLabelColor;
    public final Callback bottomLabelColor;
    
    public final Callback emptyStateCallback;

    public final LogMessageSupplier cameraAction;
    public final LogMessageSupplier galleryAction;
    /**
     * Three members, inputChangeCallback, unreadBadgeStyle and timestampStyle, are JobSubmitter
     * rather than Callback; the latter two come from MessageLogDefaults unless replaced.
     */
    public final JobSubmitter inputChangeCallback;

    
    public final Callback sendCallback;
    public final Callback attachCallback;
    public final Callback avatarSize;
    public final JobSubmitter unreadBadgeStyle;

    public final JobSubmitter timestampStyle;
    public final LogMessageSupplier copyAction;
    public final Callback bubbleSpacing;
    public final Callback attachmentSpacing;

    
    /**
     * Copied by reference, so this is the very object the builder holds; changes to its contents
     * show through both.
     */
    public final ConversationScreenState2 screenState;

    public final LogMessageSupplier scrollListener;

    /**
     * d must be non-null. Its fields are read without checks, so a field the caller set to null is
     * copied as null rather than replaced by a default.
     */
    public ConversationScreenState(ConversationScreenDefaults d) {
        this.messageClickCallback = d.messageClickCallback;
        this.backAction = d.backAction;
        this.clearCallback = d.clearCallback;
        this.retryCallback = d.retryCallback;
        this.topLabelColor = d.topLabelColor;
        this.bottomLabelColor = d.bottomLabelColor;
        this.itemFactory = d.itemFactory;
        this.viewFactory = d.viewFactory;
        this.avatarSize = d.avatarSize;
        this.unreadBadgeStyle = d.unreadBadgeStyle;
        this.loadMoreAction = d.loadMoreAction;
        this.emptyStateCallback = d.emptyStateCallback;
        this.refreshAction = d.refreshAction;
        this.pullToRefreshAction = d.pullToRefreshAction;
        this.scrollListener = d.scrollListener;
        this.cameraAction = d.cameraAction;
        this.galleryAction = d.galleryAction;
        this.inputChangeCallback = d.inputChangeCallback;
        
        this.sendCallback = d.sendCallback;
        this.attachCallback = d.attachCallback;
        this.timestampStyle = d.timestampStyle;
        this.copyAction = d.copyAction;
        this.bubbleSpacing = d.bubbleSpacing;
        this.attachmentSpacing = d.attachmentSpacing;
        this.screenState = d.screenState;
    }
}
