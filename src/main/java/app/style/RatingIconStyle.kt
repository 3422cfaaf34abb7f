/*
 * Holds a rating icon's background and border, and compares and hashes instances by those two
 * fields.
 */
package app.style

import inapp.model.Background
import inapp.model.Border

internal class RatingIconStyle(
    val background: Background,
    val border: Border,
) {
    /**
     * Two instances are equal only when both their backgrounds and their borders are equal by
     * their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RatingIconStyle) return false

        if (background != other.background) return false
        if (border != other.border) return false

        return true
    }

    /**
     * Combines the two hashes as 31 * background hash + border hash, which keeps the hash
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = background.hashCode()
        result = 31 * result + border.hashCode()
        return result
    }

    override fun toString(): String {
        return "RatingIconStyle{" +
                "background:$background," +
                "border:$border" +
                "}"
    }
}
