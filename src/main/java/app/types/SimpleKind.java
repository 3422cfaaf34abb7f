/*
 * Defines two shared simple kinds, NULL_KIND and UNIT_KIND, each built with 1.
 */
package app.types;

public final class SimpleKind extends AbstractSimpleKind {
    public static final SimpleKind NULL_KIND = new SimpleKind(1);
    public static final SimpleKind UNIT_KIND = new SimpleKind(1);

    public SimpleKind(int i) {
        super(i);
    }
}
