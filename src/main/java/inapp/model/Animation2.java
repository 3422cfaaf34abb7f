/*
 * Immutable value pair of two int codes, entry and exit, compared field by field. Equal instances
 * give equal hash codes, so instances can key hash maps and sets.
 */
package inapp.model;

public final class Animation2 {
    public final int entry;
    public final int exit;

    public Animation2(int entry, int exit) {
        this.entry = entry;
        this.exit = exit;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Animation2)) return false;
        Animation2 that = (Animation2) other;
        if (entry != that.entry) return false;
        return exit == that.exit;
    }

    /**
     * Uses the usual 31-multiplier combination, and Integer.hashCode returns the int itself. For
     * example, entry 2 and exit 3 give 2*31+3 = 65.
     */
    public int hashCode() {
        int result = Integer.hashCode(entry);
        result = result * 31 + Integer.hashCode(exit);
        return result;
    }

    public String toString() {
        return "Animation(entry=" + entry + ", exit=" + exit + ')';
    }
}
