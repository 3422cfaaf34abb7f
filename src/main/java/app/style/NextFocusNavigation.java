/*
 * Immutable value holding four int focus targets for up, right, down and left. Its equals,
 * hashCode and toString are all derived from those four fields in that order.
 */
package app.style;

import helpers.HashUtils;

public final class NextFocusNavigation {

    public final int up;
    public final int right;
    public final int down;
    public final int left;

    public NextFocusNavigation(int i, int i2, int i3, int i4) {

        this.up = i;
        this.right = i2;
        this.down = i3;
        this.left = i4;
    }

    /**
     * Two instances are equal only when all four fields match, and the comparison stops at the
     * first difference.
     */
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof NextFocusNavigation)) {
            return false;
        }

        NextFocusNavigation nextFocusNavigation = (NextFocusNavigation) obj;

        if (this.up != nextFocusNavigation.up) {
            return false;
        }

        if (this.right != nextFocusNavigation.right) {
            return false;
        }

        if (this.down != nextFocusNavigation.down) {
            return false;
        }

        return this.left == nextFocusNavigation.left;
    }

    public final int hashCode() {

        // Seeds with up times 31; Integer.hashCode returns the int itself, so up = 2 gives 62. It
        // then folds in right and then down through HashUtils.hashInt with 31, and adds left last.
        // Since only the four fields feed in, equal objects hash alike.
        return Integer.hashCode(this.left) + HashUtils.hashInt(this.down, HashUtils.hashInt(this.right, Integer.hashCode(this.up) * 31, 31), 31);
    }

    /**
     * Output has the form NextFocusNavigation(up=1, right=2, down=3, left=4).
     */
    public final String toString() {

        StringBuilder sb = new StringBuilder("NextFocusNavigation(up=");

        sb.append(this.up);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", down=");
        sb.append(this.down);
        sb.append(", left=");
        sb.append(this.left);
        sb.append(')');

        return sb.toString();
    }
}
