/*
 * No-argument action bound to a coordinator: invoke dispatches one fixed screen event, chosen by
 * kind, to the coordinator's view model and returns Unit.
 */
package zendesk.messaging.android.internal.conversationscreen;

import functions.LogMessageSupplier;

import kotlin.Unit;

public final class ConversationScreenActions
     implements LogMessageSupplier {

    public final int kind;
    public final ConversationScreenCoordinator coordinator;

    /**
     * The kind is fixed at construction, so an instance always sends the same event.
     */
    public ConversationScreenActions(ConversationScreenCoordinator coordinator, int kind) {
        this.kind = kind;
        this.coordinator = coordinator;
    }

    @Override
    public Object invoke() {
        ConversationScreenCoordinator aLoad = coordinator;
        switch (kind) {
            case 0:
                aLoad.conversationScreenViewModel.dispatch(ConversationStartedEvent.INSTANCE);
                break;
            case 1:
                aLoad.conversationScreenViewModel.dispatch(ConversationScreenLoading.INSTANCE);
                break;
            // Any kind other than 0 or 1 dispatches ConversationOpenedEvent; out-of-range kinds
            // are not rejected.
            default:
                aLoad.conversationScreenViewModel.dispatch(ConversationOpenedEvent.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
