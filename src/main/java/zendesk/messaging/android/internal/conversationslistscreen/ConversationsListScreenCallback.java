package zendesk.messaging.android.internal.conversationslistscreen;

import android.content.Context;

import zendesk.ui.android.conversation.bottomsheet.BottomSheetView;

/**
 * Runs one of several screen actions, chosen by kind: 0 loads more, 1 runs the error action,
 * 2 retries, anything else builds a bottom sheet for the target context.
 */
public final class ConversationsListScreenCallback implements Hc.a_2 {
    public final Object target;
    public final int kind;

    /**
     * The target must match kind: a ConversationsListScreenView for 0 to 2, and a Context for any
     * other value. A mismatch throws ClassCastException only when invoke runs.
     */
    public ConversationsListScreenCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        kotlin.Unit unit = vc.q_2.a;
        Object target = this.target;
        // Cases 0 to 2 return unit once their action has run.
        switch (kind) {
            case 0:
                ((ConversationsListScreenView) target).dependencies.onLoadMore.invoke();
                return unit;
            case 1:
                ((ConversationsListScreenView) target).dependencies.onErrorAction.invoke();
                return unit;
            case 2:
                ConversationsListScreenView.retry((ConversationsListScreenView) target);
                return unit;
            // Unlike the other cases, this returns the new BottomSheetView itself rather than
            // unit.
            default:
                Context context = (Context) target;
                int bottomSheetRequest = ConversationsListScreenView.bottomSheetRequest;
                return new BottomSheetView(context);
        }
    }
}
