/*
 * Immutable set of four double insets with value equality, built the same way as Margin but as a
 * separate type, so a Padding never equals a Margin.
 */
package inapp.model;

public final class Padding {
    public final double left;
    public final double right;
    public final double top;
    public final double bottom;

    /**
     * Arguments run left, right, top, bottom, not clockwise. A swapped call still compiles but
     * yields a different value.
     */
    public Padding(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Padding)) return false;
        Padding that = (Padding) other;
        // Double.compare treats NaN as equal to itself and separates 0.0 from -0.0, which keeps
        // equals in step with hashCode.
        if (Double.compare(left, that.left) != 0) return false;
        if (Double.compare(right, that.right) != 0) return false;
        if (Double.compare(top, that.top) != 0) return false;
        return Double.compare(bottom, that.bottom) == 0;
    }

    public int hashCode() {
        int result = Double.hashCode(left);
        result = result * 31 + Double.hashCode(right);
        result = result * 31 + Double.hashCode(top);
        result = result * 31 + Double.hashCode(bottom);
        return result;
    }

    public String toString() {
        return "Padding(left=" + left + ", right=" + right + ", top=" + top + ", bottom=" + bottom + ")";
    }
}
