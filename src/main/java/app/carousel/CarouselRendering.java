/*
 * Holds the int colour and margin values and the avatar flag for rendering a carousel, as an
 * immutable value. equals, hashCode and toString all read the same twelve fields, so instances
 * built from equal arguments compare equal.
 */
package app.carousel;

import helpers.HashUtils;

public final class CarouselRendering {
    public final int actionBackgroundColor;
    public final int actionDisabledBackgroundColor;
    public final int actionDisabledTextColor;
    public final int actionTextColor;
    public final int focusedStateBorderColor;
    public final int inboundMessageColor;
    public final int margin;
    public final int navigationButtonColor;
    public final int navigationIconColor;
    public final boolean showAvatar;
    public final int systemMessageColor;
    public final int textColor;

    /**
     * The no-argument form sets every int to 0 and showAvatar to true.
     */
    public CarouselRendering() {
        this(0, 0, 0, 0, 0, 0, 0, 0, 0, true, 0, 0);
    }

    /**
     * All twelve values are stored unchanged with no range checks, so any int, including a
     * negative one, is accepted.
     */
    public CarouselRendering(int navigationButtonColor, int navigationIconColor, int systemMessageColor, int textColor, int margin, int inboundMessageColor, int actionTextColor, int actionDisabledTextColor, int focusedStateBorderColor, boolean showAvatar, int actionDisabledBackgroundColor, int actionBackgroundColor) {
        this.navigationButtonColor = navigationButtonColor;
        this.navigationIconColor = navigationIconColor;
        this.systemMessageColor = systemMessageColor;
        this.textColor = textColor;
        this.margin = margin;
        this.inboundMessageColor = inboundMessageColor;
        this.actionTextColor = actionTextColor;
        this.actionDisabledTextColor = actionDisabledTextColor;
        this.focusedStateBorderColor = focusedStateBorderColor;
        this.showAvatar = showAvatar;
        this.actionDisabledBackgroundColor = actionDisabledBackgroundColor;
        this.actionBackgroundColor = actionBackgroundColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument or an object of any other class fails this test, so equals returns false
        // and never throws.
        if (!(obj instanceof CarouselRendering)) {
            return false;
        }
        CarouselRendering carouselRendering = (CarouselRendering) obj;
        if (this.navigationButtonColor != carouselRendering.navigationButtonColor || this.navigationIconColor != carouselRendering.navigationIconColor || this.systemMessageColor != carouselRendering.systemMessageColor || this.textColor != carouselRendering.textColor || this.margin != carouselRendering.margin || this.inboundMessageColor != carouselRendering.inboundMessageColor || this.actionTextColor != carouselRendering.actionTextColor || this.actionDisabledTextColor != carouselRendering.actionDisabledTextColor || this.focusedStateBorderColor != carouselRendering.focusedStateBorderColor || this.showAvatar != carouselRendering.showAvatar || this.actionDisabledBackgroundColor != carouselRendering.actionDisabledBackgroundColor || this.actionBackgroundColor != carouselRendering.actionBackgroundColor) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The nine int fields fold inward starting from navigationButtonColor. Its hash, which is
        // the int itself, is multiplied by 31. Each outer HashUtils.hashInt call then takes the
        // next field, the running value and 31. For example, a navigationButtonColor of 2 starts
        // the chain at 62.
        int combined = HashUtils.hashInt(this.focusedStateBorderColor, HashUtils.hashInt(this.actionDisabledTextColor, HashUtils.hashInt(this.actionTextColor, HashUtils.hashInt(this.inboundMessageColor, HashUtils.hashInt(this.margin, HashUtils.hashInt(this.textColor, HashUtils.hashInt(this.systemMessageColor, HashUtils.hashInt(this.navigationIconColor, Integer.hashCode(this.navigationButtonColor) * 31, 31), 31), 31), 31), 31), 31), 31), 31);
        // showAvatar is folded in after the nine ints and before the two background colours.
        int withAvatar = HashUtils.hashBoolean(combined, 31, this.showAvatar);
        // Integer.hashCode returns the int unchanged, so actionBackgroundColor is added as it is,
        // after actionDisabledBackgroundColor has been folded in.
        return Integer.hashCode(this.actionBackgroundColor) + HashUtils.hashInt(this.actionDisabledBackgroundColor, withAvatar, 31);
    }

    @Override
    public final String toString() {
        // Builds text of the form CarouselRendering(navigationButtonColor=0, …,
        // actionBackgroundColor=0), with the fields in constructor order. The last value and ')'
        // go to HashUtils.appendAndClose.
        StringBuilder builder = new StringBuilder("CarouselRendering(navigationButtonColor=");
        builder.append(this.navigationButtonColor);
        builder.append(", navigationIconColor=");
        builder.append(this.navigationIconColor);
        builder.append(", systemMessageColor=");
        builder.append(this.systemMessageColor);
        builder.append(", textColor=");
        builder.append(this.textColor);
        builder.append(", margin=");
        builder.append(this.margin);
        builder.append(", inboundMessageColor=");
        builder.append(this.inboundMessageColor);
        builder.append(", actionTextColor=");
        builder.append(this.actionTextColor);
        builder.append(", actionDisabledTextColor=");
        builder.append(this.actionDisabledTextColor);
        builder.append(", focusedStateBorderColor=");
        builder.append(this.focusedStateBorderColor);
        builder.append(", showAvatar=");
        builder.append(this.showAvatar);
        builder.append(", actionDisabledBackgroundColor=");
        builder.append(this.actionDisabledBackgroundColor);
        builder.append(", actionBackgroundColor=");
        return HashUtils.appendAndClose(builder, this.actionBackgroundColor, ')');
    }
}
