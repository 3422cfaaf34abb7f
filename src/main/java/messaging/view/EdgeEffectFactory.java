/*
 * Creates the edge effect for a RecyclerView, tinted with the primary color of the messaging theme
 * in the log view's conversation state.
 */
package messaging.view;

import android.widget.EdgeEffect;

import androidx.recyclerview.widget.O_2;

import androidx.recyclerview.widget.RecyclerView;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

public final class EdgeEffectFactory extends O_2 {

    public final MessageLogView messageLogView;

    public EdgeEffectFactory(MessageLogView messageLogView) {
        this.messageLogView = messageLogView;
    }

    @Override
    public final EdgeEffect a(RecyclerView recyclerView) {
        EdgeEffect edgeEffect = new EdgeEffect(recyclerView.getContext());
        // The color is read on every call, so a theme change affects only effects created after
        // it.
        edgeEffect.setColor(messageLogView.T.conversationState.messagingTheme.primaryColor);
        return edgeEffect;
    }

}
