package app.platform;

/**
 * Two parts and a flag that a value is built over: a focused state's background (primary),
 * border (secondary) and whether it applies (flag).
 */
public class ResourceHolder {
    public final Object primary;
    public final Object secondary;
    public final boolean flag;

    public ResourceHolder(Object primary, Object secondary, boolean flag) {
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "ResourceHolder(primary=" + primary + ", secondary=" + secondary + ", flag=" + flag + ")";
    }
}
