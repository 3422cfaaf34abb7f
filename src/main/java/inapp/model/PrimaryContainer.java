package inapp.model;

import app.style.InAppStyle;

/** The outermost container of a native campaign's layout, with its id and style. */
public final class PrimaryContainer extends InAppContainer {
    public PrimaryContainer(int id, InAppStyle style) {
        super(id, style);
    }

    @Override
    public String toString() {
        return "PrimaryContainer(id=" + id + ", style=" + style + ")";
    }
}
