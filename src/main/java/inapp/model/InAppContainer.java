package inapp.model;

import app.style.InAppStyle;

/** A container of a native campaign's layout, with its id and style. */
public abstract class InAppContainer {
    public final int id;
    public final InAppStyle style;

    protected InAppContainer(int id, InAppStyle style) {
        this.id = id;
        this.style = style;
    }
}
