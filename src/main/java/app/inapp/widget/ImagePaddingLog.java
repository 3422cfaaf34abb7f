/*
 * Formats a log line showing a Spacing value for the image widget's create step. Kind 0 labels it
 * as margin spacing, any other kind labels it as padding, and the Spacing's string form follows
 * the label.
 */
package app.inapp.widget;

import functions.LogMessageSupplier;

import inapp.model.Spacing;

public final class ImagePaddingLog implements LogMessageSupplier {

    public final int kind;
    public final InAppWidget widget;
    public final Spacing marginSpacing;

    public ImagePaddingLog(InAppWidget widget, Spacing marginSpacing, int kind) {
        this.kind = kind;
        this.widget = widget;
        this.marginSpacing = marginSpacing;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return widget.tag + " create() : Image marginSpacing: " + marginSpacing;
            }

            default:
                return widget.tag + " create() : Image Padding: " + marginSpacing;
        }
    }
}
