/*
 * Action whose constructor argument order sets the kind: text then coordinator gives kind 0,
 * coordinator then text gives kind 1. Kind 0 handles a keystroke by managing the view model's
 * typing job, and kind 1 passes the text to the coordinator's onBackButtonClicked.
 */
package zendesk.messaging.android.internal.conversationscreen;

import functions.LogMessageSupplier;

import kotlinx.coroutines.A_2;
import kotlinx.coroutines.Job;

import kotlin.Unit;

public final class TypingIndicatorAction
     implements LogMessageSupplier {

    public final int kind;
    public final String text;
    public final ConversationScreenCoordinator coordinator;

    public TypingIndicatorAction(String text, ConversationScreenCoordinator coordinator) {
        super();
        this.kind = 0;
        this.text = text;
        this.coordinator = coordinator;
    }

    public TypingIndicatorAction(ConversationScreenCoordinator coordinator, String text) {
        super();
        this.kind = 1;
        this.coordinator = coordinator;
        this.text = text;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                String text = this.text;
                // A null text makes kind 0 do nothing and leaves any running typing job untouched.
                if (text != null) {
                    ConversationScreenCoordinator aLoad = coordinator;
                    ConversationScreenViewModel viewModel = aLoad.conversationScreenViewModel;
                    ConversationTypingEvents typingEvents = viewModel.typingEvents;
                    Job job = typingEvents.typingJob;
                    
                    // A start event goes out only when no typing job is active; an active job is
                    // cancelled instead, so repeated calls replace the job without sending further
                    // start events.
                    if (job == null || !job.isActive()) {
                        typingEvents.dispatchUserTypingEvent(new ConversationTypingStartEvent(text));
                    } else {
                        Job currentJob = typingEvents.typingJob;
                        if (currentJob != null) {
                            currentJob.cancel(null);
                        }
                    }
                    
                    // Reached on both branches, so typingJob always holds the job from the latest
                    // call.
                    typingEvents.typingJob = A_2.y(typingEvents.coroutineScope, null, null, new ConversationTypingEvents$onTyping$1(typingEvents, text, null), 3);
                }
                break;
                
            }
            
            default:
                String text = this.text;
                coordinator.onBackButtonClicked.invoke(text);
            break;
        }
        return Unit.INSTANCE;
    }
}
