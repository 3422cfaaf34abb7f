/*
 * Immutable color value with three int channels and a float alpha. It can serve as a hash key
 * because equals and hashCode cover the same four fields.
 */
package inapp.model;

public final class Color2 {
    public final int red;
    public final int green;
    public final int blue;
    public final float alpha;

    /**
     * Alpha comes first in the argument list but is stored last, so callers must pass alpha, red,
     * green, blue in that order.
     */
    public Color2(float alpha, int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Color2)) return false;
        Color2 that = (Color2) other;
        if (red != that.red) return false;
        if (green != that.green) return false;
        if (blue != that.blue) return false;
        // Float.compare is used rather than ==, so NaN alphas match each other and 0.0f differs
        // from -0.0f, which keeps equals consistent with Float.hashCode.
        return Float.compare(alpha, that.alpha) == 0;
    }

    public int hashCode() {
        int result = Integer.hashCode(red);
        result = result * 31 + Integer.hashCode(green);
        result = result * 31 + Integer.hashCode(blue);
        result = result * 31 + Float.hashCode(alpha);
        return result;
    }

    public String toString() {
        return "Color(red=" + red + ", green=" + green + ", blue=" + blue + ", alpha=" + alpha + ')';
    }
}
