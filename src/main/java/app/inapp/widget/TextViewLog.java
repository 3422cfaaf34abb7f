/*
 * Builds log lines for the text view creation step, each made of the holder's tag, a label picked
 * by kind, and the dimensions object's string form. The label names campaign dimensions for kind
 * 0, dimensions to exclude for kind 1, and final dimensions for any other kind. The text is built
 * only when invoke runs.
 */
package app.inapp.widget;

import functions.LogMessageSupplier;

import app.sdk.Dimensions;

public final class TextViewLog implements LogMessageSupplier {

    public final int kind;
    public final WidgetHolder widget;
    public final Dimensions dimensions;

    public TextViewLog(WidgetHolder widget, Dimensions dimensions, int kind) {
        this.kind = kind;
        this.widget = widget;
        this.dimensions = dimensions;
    }

    @Override
    public final Object invoke() {
        StringBuilder builder;
        switch (kind) {
            case 0: {
                builder = new StringBuilder();
                builder.append(widget.tag);
                builder.append(" createTextView() : Campaign Dimension: ");
                break;
            }

            case 1: {
                builder = new StringBuilder();
                builder.append(widget.tag);
                builder.append(" createTextView() : toExclude: ");
                break;
            }

            default: {
                builder = new StringBuilder();
                builder.append(widget.tag);
                builder.append(" createTextView() : Final Dimensions: ");
            }
        }
        builder.append(dimensions);
        return builder.toString();
    }
}
