/*
 * Immutable box of four double edge values with value equality. Two margins with the same left,
 * right, top and bottom compare equal and hash alike.
 */
package inapp.model;

public final class Margin {
    public final double left;
    public final double right;
    public final double top;
    public final double bottom;

    public Margin(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Margin)) return false;
        Margin that = (Margin) other;
        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0,
        // matching Double.hashCode below.
        if (Double.compare(left, that.left) != 0) return false;
        if (Double.compare(right, that.right) != 0) return false;
        if (Double.compare(top, that.top) != 0) return false;
        return Double.compare(bottom, that.bottom) == 0;
    }

    public int hashCode() {
        // Folds the Double hash codes in declaration order as ((left*31+right)*31+top)*31+bottom,
        // the same order equals checks.
        int result = Double.hashCode(left);
        result = result * 31 + Double.hashCode(right);
        result = result * 31 + Double.hashCode(top);
        result = result * 31 + Double.hashCode(bottom);
        return result;
    }

    public String toString() {
        return "Margin(left=" + left + ", right=" + right + ", top=" + top + ", bottom=" + bottom + ")";
    }
}
