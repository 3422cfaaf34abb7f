package widget;

/** A part of an in-app campaign's layout: its id, and the type of part it is (a widget is 6). */
public class InAppElement {
    public final int id;
    public final int type;

    public InAppElement(int id, int type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public String toString() {
        return "InAppElement(id=" + id + ", type=" + type + ")";
    }
}
