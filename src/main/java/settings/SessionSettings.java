/*
 * Holds an immutable count, limit and enabled flag; the constructor takes count, then limit, then
 * enabled.
 */
package settings;

public final class SessionSettings {
    public final int count;
    public final boolean enabled;
    public final int limit;

    public SessionSettings(int count, int limit, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
        this.limit = limit;
    }
}
