/*
 * One-shot layout listener for a MessageLogView. On its first layout change it removes itself and,
 * if the conversation holds messages, posts a MessageLogTask of the same variant through the
 * view's P with a 1500 ms delay.
 */
package messaging.view;

import android.view.View;

import java.util.Collection;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int variant;
    public final Object messageLogView;

    public LayoutChangeListener(Object messageLogView, int variant) {
        this.variant = variant;
        this.messageLogView = messageLogView;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (variant) {
            case 0:
                {
                    // Removed before any check, so the listener fires at most once even when
                    // nothing gets posted.
                    view.removeOnLayoutChangeListener(this);
                    MessageLogView logView = (MessageLogView) this.messageLogView;
                    if (!((Collection) logView.T.conversationState.messages).isEmpty()) {
                        logView.P.postDelayed(new MessageLogTask(logView, 0), 1500L);
                    }
                    return;
                }
            case 1:
                {
                    view.removeOnLayoutChangeListener(this);
                    MessageLogView logView = (MessageLogView) this.messageLogView;
                    ConversationState state = logView.T.conversationState;
                    // Variant 1 also needs showSeeLatest; when that is false nothing is posted,
                    // however many messages there are.
                    if (state.showSeeLatest && !((Collection) state.messages).isEmpty()) {
                        logView.P.postDelayed(new MessageLogTask(logView, 1), 1500L);
                    }
                    return;
                }
            default:
                // Any variant other than 0 or 1 throws NullPointerException, since throw null
                // does.
                throw null;
        }
    }

}
