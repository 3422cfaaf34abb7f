/*
 * Defines five shared marker kinds, each a separate MarkerKind instance built with the argument 1
 * and reached through its static constant.
 */
package app.types;

public final class MarkerKind extends AbstractMarkerKind {
    public static final MarkerKind NOTHING_KIND = new MarkerKind(1);
    public static final MarkerKind ANY_KIND = new MarkerKind(1);
    public static final MarkerKind ENUM_KIND = new MarkerKind(1);
    public static final MarkerKind STRING_KIND = new MarkerKind(1);
    /** The kind of one enum entry's descriptor. */
    public static final MarkerKind ENTRY = new MarkerKind(1);

    public MarkerKind(int i) {
        super(i);
    }
}
