/*
 * Action bound to a ConversationScreenView whose invoke runs a callback from the view's state,
 * chosen by kind. Kind 0 runs the camera action and kind 1 the copy action; any other kind asks
 * for older messages by handing a message cursor to sendCallback.
 */
package zendesk.messaging.android.internal.conversationscreen;

import java.util.List;

import app.conversation.model.Conversation;
import app.conversation.model.Message;

import functions.LogMessageSupplier;

import kotlin.collections.o_2;

import kotlin.Unit;

public final class ScrollPaginationAction
     implements LogMessageSupplier {

    public final int kind;
    public final ConversationScreenView view;

    public ScrollPaginationAction(ConversationScreenView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public Object invoke() {
        ConversationScreenView aLoad = view;
        switch (this.kind) {
            case 0:
                aLoad.state.cameraAction.invoke();
                break;
            case 1:
                aLoad.state.copyAction.invoke();
                break;
            default:
                Conversation conversation = aLoad.state.screenState.conversation;
                // Without a loaded conversation there is nothing to page, so nothing happens.
                if (conversation != null) {
                    List messages = conversation.messages;
                    // Only a full page of 100 messages means older ones may exist
                    if (messages.size() >= 100) {
                        // The cursor is a double read from the Message that o_2.H0 returns for the
                        // list.
                        double cursor = ((Message) o_2.H0(messages)).cursor;
                        aLoad.state.sendCallback.invoke(cursor);
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
