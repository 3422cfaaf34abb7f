/*
 * Runs one of two follow-up steps on a MessageLogView, chosen by variant. Variant 0 calls
 * MessageLogView.g and then MessageLogView.h with the current messages, and any other value calls
 * MessageLogView.i with them. LayoutChangeListener posts these tasks with a 1500 ms delay.
 */
package messaging.view;

import android.util.Log;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

public final class MessageLogTask implements Runnable {
    public final int variant;
    public final MessageLogView messageLogView;

    public MessageLogTask(MessageLogView messageLogView, int variant) {
        this.variant = variant;
        this.messageLogView = messageLogView;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                {
                    MessageLogView messageLogView = this.messageLogView;
                    MessageLogView.g(messageLogView);
                    // An exception from h is only logged at debug level with its cause and is not
                    // rethrown; g runs outside the try, so its exceptions still propagate.
                    try {
                        MessageLogView.h(messageLogView, messageLogView.T.conversationState.messages);
                    } catch (Exception e) {
                        Log.d("MessageLogView", "NewMessageView error: " + e.getCause());
                    }
                    return;
                }
            default:
                try {
                    MessageLogView messageLogView = this.messageLogView;
                    MessageLogView.i(messageLogView, messageLogView.T.conversationState.messages);
                } catch (Exception e) {
                    Log.d("MessageLogView", "SeeLatestView error: " + e.getCause());
                }
                return;
        }
    }

}
