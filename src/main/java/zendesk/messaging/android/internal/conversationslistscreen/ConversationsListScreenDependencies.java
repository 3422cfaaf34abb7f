/*
 * Holds the callbacks and state the conversations list screen uses, copied once from a builder
 * into final fields. Each value is cast as it is copied, so a non-null value of the wrong type
 * fails here with ClassCastException instead of at use.
 */
package zendesk.messaging.android.internal.conversationslistscreen;

/**
 * Dependencies so the conversation list can do its thing.
 */
public final class ConversationsListScreenDependencies {

    public final Hc.a_2 onRefresh;

    /**
     * Run by ConversationsListScreenCallback for kind 0.
     */
    public final Hc.a_2 onLoadMore;

    public final Hc.a_2 onDismiss;

    public final Hc.a_2 onCreateNew;

    public final Hc.a_2 onPermissionGranted;

    /**
     * Run by ConversationsListScreenCallback for kind 1.
     */
    public final Hc.a_2 onErrorAction;

    public final Hc.c_2 onConversationSelected;

    public final Hc.c_2 onItemSelected;

    public final ConversationsListScreenState extensionState;

    /**
     * Values are read from the builder only once; later changes to the builder do not reach this
     * object.
     */
    public ConversationsListScreenDependencies(builder.ConversationsListScreenBuilder internalBuilder) {
        this.onRefresh = (Hc.a_2) internalBuilder.onRefresh;
        this.onLoadMore = (Hc.a_2) internalBuilder.onLoadMore;
        this.onItemSelected = (Hc.c_2) internalBuilder.onItemSelected;
        this.onErrorAction = (Hc.a_2) internalBuilder.onErrorAction;
        this.onConversationSelected = (Hc.c_2) internalBuilder.onConversationSelected;
        this.onDismiss = (Hc.a_2) internalBuilder.onDismiss;
        this.onCreateNew = (Hc.a_2) internalBuilder.onCreateNew;
        this.onPermissionGranted = (Hc.a_2) internalBuilder.onPermissionGranted;
        this.extensionState = (ConversationsListScreenState) internalBuilder.extensionState;
    }
}
