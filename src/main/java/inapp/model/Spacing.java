/*
 * Immutable int counterpart of Margin and Padding: four edge values, with equals and hashCode over
 * all of them, so equal spacings hash alike.
 */
package inapp.model;

public final class Spacing {
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;

    /**
     * Order is left, right, top, bottom, so swapping two arguments at a call site compiles
     * silently.
     */
    public Spacing(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Spacing)) return false;
        Spacing that = (Spacing) other;
        if (left != that.left) return false;
        if (right != that.right) return false;
        if (top != that.top) return false;
        return bottom == that.bottom;
    }

    public int hashCode() {
        // Example: left 1, right 2, top 3, bottom 4 hash to ((1*31+2)*31+3)*31+4 = 31810.
        int result = Integer.hashCode(left);
        result = result * 31 + Integer.hashCode(right);
        result = result * 31 + Integer.hashCode(top);
        result = result * 31 + Integer.hashCode(bottom);
        return result;
    }

    public String toString() {
        return "Spacing(left=" + left + ", right=" + right + ", top=" + top + ", bottom=" + bottom + ')';
    }
}
