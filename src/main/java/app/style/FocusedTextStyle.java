/*
 * Focused-state text style that copies the background, border and flag out of a ResourceHolder and
 * adds a font.
 */
package app.style;

import app.platform.ResourceHolder;
import inapp.model.Background;
import inapp.model.Border;
import inapp.model.FontStyle;

public final class FocusedTextStyle extends ResourceHolder {

    public final FontStyle font;

    public FocusedTextStyle(FontStyle fontStyle2, ResourceHolder resourceHolder) {
        // primary and secondary are cast to Background and Border, so a holder with other types
        // there throws ClassCastException.
        super((Background) resourceHolder.primary, (Border) resourceHolder.secondary, resourceHolder.flag);
        this.font = fontStyle2;
    }

    @Override
    public final String toString() {
        // The font part comes first, followed by the parent's own text.
        return "FocusedStateTextStyle(font=" + this.font + ") " + super.toString();
    }
}
