package platform;

/**
 * A mutable int that a caller hands around by reference.
 */
public final class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
