/*
 * No-argument action bound to a view model: invoke dispatches ConversationClosedEvent for kind 0
 * and ConversationLoadedEvent for any other kind, then returns Unit.
 */
package zendesk.messaging.android.internal.conversationscreen;

import functions.LogMessageSupplier;

import kotlin.Unit;

public final class ConversationScreenNotifier
     implements LogMessageSupplier {

    public final int kind;
    public final ConversationScreenViewModel viewModel;

    /**
     * The kind never changes after construction, so each instance always dispatches the same
     * event.
     */
    public ConversationScreenNotifier(ConversationScreenViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        ConversationScreenViewModel aLoad = viewModel;
        switch (kind) {
            case 0:
                aLoad.dispatch(ConversationClosedEvent.INSTANCE);
                break;
            default:
                aLoad.dispatch(ConversationLoadedEvent.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
