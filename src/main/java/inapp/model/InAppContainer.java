package inapp.model;

import java.util.Collections;
import java.util.List;

import app.style.InAppStyle;

/**
 * A container of a native campaign's layout, with its id and style, and its parts in layout order:
 * containers (InAppContainer) and widgets (InAppWidget).
 */
public class InAppContainer {
    public final int id;
    public final InAppStyle style;
    public final List<Object> widgets;

    public InAppContainer(int id, InAppStyle style, List<Object> widgets) {
        this.id = id;
        this.style = style;
        this.widgets = widgets;
    }

    protected InAppContainer(int id, InAppStyle style) {
        this(id, style, Collections.emptyList());
    }
}
