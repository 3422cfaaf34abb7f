/*
 * Saved-state factory that keeps the settings, ConversationKit, list repository, event dispatcher
 * and analytics tracker given at construction. It hands them, with the shared screen tracker and
 * the framework's SavedStateHandle, to each ConversationsListScreenViewModel it creates. The given
 * activity serves as the saved-state registry owner.
 */
package zendesk.messaging.android.internal.conversationslistscreen;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import events.MessagingEventDispatcher;
import settings.MessagingSettings;
import zendesk.conversationkit.android.ConversationKit;
import zendesk.messaging.android.internal.VisibleScreenTracker;
import zendesk.messaging.android.internal.analytics.AnalyticsTracker;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationsListRepository;

/**
 * A utility component to build a new viewmodel.
 */
public final class ConversationsListViewModelFactory extends AbstractSavedStateViewModelFactory {

    /**
     * Field names differ from their contents: resourceProvider holds the event dispatcher,
     * repository holds the settings and conversationFactory holds the list repository.
     */
    public final MessagingEventDispatcher resourceProvider;

    public final MessagingSettings repository;

    public final ConversationKit conversationKit;

    public final ConversationsListRepository conversationFactory;

    public final AnalyticsTracker analyticsTracker;
    public final VisibleScreenTracker eventHandler;

    public ConversationsListViewModelFactory(
            MessagingSettings repository,
            ConversationKit conversationKit,
            ConversationsListRepository conversationFactory,
            MessagingEventDispatcher resourceProvider,
            AnalyticsTracker analyticsTracker,
            androidx.appcompat.app.k_2 componentActivity) {
        // No default arguments, so the handle starts empty unless state was saved earlier.
        super(componentActivity, null);

        // This is always the shared VisibleScreenTracker.INSTANCE rather than a value passed in, so
        // every view model from this factory uses the same tracker.
        this.eventHandler = VisibleScreenTracker.INSTANCE;
        this.repository = repository;
        this.conversationKit = conversationKit;
        this.conversationFactory = conversationFactory;
        this.resourceProvider = resourceProvider;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public final ViewModel create(String key, Class modelClass, SavedStateHandle saveStateHandle) {
        // Key and model class are ignored; the argument order must match the view model
        // constructor, which takes the handle third and the screen tracker fifth.
        return new ConversationsListScreenViewModel(repository, conversationKit, saveStateHandle, conversationFactory, eventHandler, resourceProvider, analyticsTracker);
    }
}
