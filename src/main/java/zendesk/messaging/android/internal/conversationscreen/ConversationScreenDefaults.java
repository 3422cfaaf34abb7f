/*
 * Mutable builder for a conversation screen's actions, callbacks, factories and style hooks. The
 * constructor gives every field a default, and callers may overwrite any of them.
 * ConversationScreenState then copies all of them into final fields, so changes made after that
 * copy are not seen by the built state.
 */
package zendesk.messaging.android.internal.conversationscreen;

import callbacks.DefaultCallback;

import functions.Callback;
import functions.JobSubmitter;
import functions.LogMessageSupplier;

import messaging.view.MessageLogDefaults;

public final class ConversationScreenDefaults
{
    public zendesk.messaging.android.internal.ItemFactory itemFactory;
    public zendesk.messaging.android.internal.ViewFactory viewFactory;
    public LogMessageSupplier backAction;
    public LogMessageSupplier loadMoreAction;
    public LogMessageSupplier refreshAction;
    public LogMessageSupplier pullToRefreshAction;
    public Callback messageClickCallback;
    public LogMessageSupplier scrollListener;
    public Callback retryCallback;
    public Callback topLabelColor;
    public Callback bottomLabelColor;
    public Callback clearCallback;
    
    
    public Callback emptyStateCallback;

    
    public LogMessageSupplier cameraAction;
    public LogMessageSupplier galleryAction;
    public JobSubmitter inputChangeCallback;
    
    public Callback sendCallback;
    public Callback attachCallback;
    public Callback avatarSize;
    public JobSubmitter unreadBadgeStyle;
    
    public JobSubmitter timestampStyle;
    
    public Callback bubbleSpacing;
    public Callback attachmentSpacing;
    public LogMessageSupplier copyAction;
    
    /**
     * A new ConversationScreenState2 per builder; the built state holds this same object, not a
     * copy.
     */
    public ConversationScreenState2 screenState;

    /**
     * Actions get separate instances rather than one shared object, while the factories and
     * several style hooks are read from static fields, so builders share those objects.
     */
    public ConversationScreenDefaults() {
        this.messageClickCallback = new DefaultCallback(24);
        // The back, load-more, refresh, pull-to-refresh, camera, gallery and copy actions each
        // receive their own a_2 built with 0.
        this.backAction = new com.mixpanel.android.norlavo.services.a_2(0);
        this.clearCallback = new DefaultCallback(27);
        this.retryCallback = new DefaultCallback(26);
        this.itemFactory = zendesk.messaging.android.internal.DefaultFactories.itemFactory;
        this.viewFactory = zendesk.messaging.android.internal.DefaultFactories.viewFactory;
        this.avatarSize = MessageLogDefaults.avatarSize;
        this.topLabelColor = MessageLogDefaults.topLabelColor;
        this.bottomLabelColor = MessageLogDefaults.bottomLabelColor;
        this.scrollListener = MessageLogDefaults.scrollListener;
        this.unreadBadgeStyle = MessageLogDefaults.unreadBadgeStyle;
        this.loadMoreAction = new com.mixpanel.android.norlavo.services.a_2(0);
        this.emptyStateCallback = new DefaultCallback(28);
        this.refreshAction = new com.mixpanel.android.norlavo.services.a_2(0);
        this.pullToRefreshAction = new com.mixpanel.android.norlavo.services.a_2(0);
        this.screenState = new ConversationScreenState2();
        // inputChangeCallback is the only field given a DefaultBiCallback.
        this.inputChangeCallback = new DefaultBiCallback(1);
        // sendCallback and attachCallback get separate DefaultCallback objects made with the same
        // argument.
        this.sendCallback = new DefaultCallback(25);
        this.attachCallback = new DefaultCallback(25);
        this.cameraAction = new com.mixpanel.android.norlavo.services.a_2(0);
        this.galleryAction = new com.mixpanel.android.norlavo.services.a_2(0);
        this.timestampStyle = MessageLogDefaults.timestampStyle;
        this.copyAction = new com.mixpanel.android.norlavo.services.a_2(0);
        this.bubbleSpacing = MessageLogDefaults.bubbleSpacing;
        this.attachmentSpacing = MessageLogDefaults.attachmentSpacing;
    }
}
