/*
 * Holds a text cell's callbacks and settings in final fields, copied from a StateBuilder; the
 * focus and menu listeners read actions and onAction from it.
 */
package app.ui.textcell;

import app.builders.StateBuilder;
import app.conversation.dispatch.ConversationLambda;
import app.functions.Callback;
import app.functions.JobSubmitter;
import app.functions.TintProvider;

public final class TextCellState {
    public final Callback title;
    public final ConversationLambda avatar;
    public final JobSubmitter bubble;
    public final JobSubmitter footer;
    public final Callback onAction;
    public final TintProvider tint;
    public final AnalyticsService actions;

    /**
     * Each builder field is cast to its target type, so a builder holding a different type makes
     * construction throw ClassCastException.
     */
    public TextCellState(StateBuilder builder) {
        this.title = (Callback) builder.title;
        this.avatar = (ConversationLambda) builder.avatar;
        this.bubble = (JobSubmitter) builder.bubble;
        this.footer = (JobSubmitter) builder.footer;
        this.onAction = (Callback) builder.onAction;
        this.tint = (TintProvider) builder.tint;
        this.actions = (AnalyticsService) builder.actions;
    }
}
