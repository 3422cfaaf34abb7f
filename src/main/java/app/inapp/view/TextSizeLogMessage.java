/*
 * Builds a fixed-prefix log line reporting the text size captured at construction, printed in Java
 * float form such as 14.0.
 */
package app.inapp.view;

import functions.LogMessageSupplier;

public final class TextSizeLogMessage implements LogMessageSupplier {
    public final float size;

    public TextSizeLogMessage(float size) {
        this.size = size;
    }

    @Override
    public final Object invoke() {
        return "InApp_11.2.0_ViewEngineUtils updateTextSizeOnFocusChange() : size " + this.size;
    }
}
