package inapp.model;

import app.style.InAppStyle;

/** The outermost container of a native campaign's layout, with its id and style. */
public final class PrimaryContainer {
    public final int id;
    public final InAppStyle style;

    public PrimaryContainer(int id, InAppStyle style) {
        this.id = id;
        this.style = style;
    }

    @Override
    public String toString() {
        return "PrimaryContainer(id=" + id + ", style=" + style + ")";
    }
}
