package inapp.model;

import java.util.List;

import app.style.InAppStyle;

/** The outermost container of a native campaign's layout, with its id, style and parts. */
public final class PrimaryContainer extends InAppContainer {
    public PrimaryContainer(int id, InAppStyle style) {
        super(id, style);
    }

    public PrimaryContainer(int id, InAppStyle style, List<Object> widgets) {
        super(id, style, widgets);
    }

    @Override
    public String toString() {
        return "PrimaryContainer(id=" + id + ", style=" + style + ", widgets=" + widgets + ")";
    }
}
