/*
 * Immutable configuration that copies four callbacks and a style from a rendering builder, casting
 * each one to its expected type.
 */
package app.webview;

import conversations.ConversationsListRenderingBuilder;
import callbacks.Callback;
import callbacks.LogMessageSupplier;

public final class ViewConfig {

    public final Callback primary;
    public final Callback secondary;
    public final LogMessageSupplier tertiary;
    public final Callback quaternary;
    public final ViewStyle style;

    /**
     * Each cast throws ClassCastException if the builder field holds another type, while null
     * values pass through unchanged.
     */
    public ViewConfig(ConversationsListRenderingBuilder builder) {
        this.primary = (Callback) builder.primary;
        this.secondary = (Callback) builder.secondary;
        this.tertiary = (LogMessageSupplier) builder.tertiary;
        this.quaternary = (Callback) builder.quaternary;
        this.style = (ViewStyle) builder.style;
    }
}
