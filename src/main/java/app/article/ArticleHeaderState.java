/*
 * Immutable value holding the article header's four colours and whether its share and back buttons
 * are shown, with equals, hashCode and toString all built over the same six fields.
 */
package app.article;

import helpers.HashUtils;

public final class ArticleHeaderState {
    public final int backgroundColor;
    public final int buttonBackgroundColor;
    public final int iconColor;
    public final int focusedBorderColor;
    public final boolean showShareButton;
    public final boolean showBackButton;

    public ArticleHeaderState(int backgroundColor, int buttonBackgroundColor, int iconColor, int focusedBorderColor, boolean showShareButton, boolean showBackButton) {
        this.backgroundColor = backgroundColor;
        this.buttonBackgroundColor = buttonBackgroundColor;
        this.iconColor = iconColor;
        this.focusedBorderColor = focusedBorderColor;
        this.showShareButton = showShareButton;
        this.showBackButton = showBackButton;
    }

    /**
     * Compares fields in declaration order and returns false at the first difference, so two
     * states are equal only when all six fields match.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArticleHeaderState)) {
            return false;
        }
        ArticleHeaderState articleHeaderState = (ArticleHeaderState) obj;
        if (this.backgroundColor != articleHeaderState.backgroundColor) {
            return false;
        }
        if (this.buttonBackgroundColor != articleHeaderState.buttonBackgroundColor) {
            return false;
        }
        if (this.iconColor != articleHeaderState.iconColor) {
            return false;
        }
        if (this.focusedBorderColor != articleHeaderState.focusedBorderColor) {
            return false;
        }
        if (this.showShareButton != articleHeaderState.showShareButton) {
            return false;
        }
        return this.showBackButton == articleHeaderState.showBackButton;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals, starting from backgroundColor's hash times
        // 31 and adding Boolean.hashCode of showBackButton last (1231 for true, 1237 for false);
        // any field added to equals must be added here too so that equal states keep equal hashes.
        return Boolean.hashCode(this.showBackButton) + HashUtils.hashBoolean(HashUtils.hashInt(this.focusedBorderColor, HashUtils.hashInt(this.iconColor, HashUtils.hashInt(this.buttonBackgroundColor, Integer.hashCode(this.backgroundColor) * 31, 31), 31), 31), 31, this.showShareButton);
    }

    @Override
    public final String toString() {
        // Produces text such as ArticleHeaderState(backgroundColor=..., showShareButton=true,
        // showBackButton=false), with the last value and the closing parenthesis handed to
        // HashUtils.appendAndClose.
        StringBuilder m = new StringBuilder("ArticleHeaderState(backgroundColor=");
        m.append(this.backgroundColor);
        m.append(", buttonBackgroundColor=");
        m.append(this.buttonBackgroundColor);
        m.append(", iconColor=");
        m.append(this.iconColor);
        m.append(", focusedBorderColor=");
        m.append(this.focusedBorderColor);
        m.append(", showShareButton=");
        m.append(this.showShareButton);
        m.append(", showBackButton=");
        return HashUtils.appendAndClose(m, this.showBackButton, ')');
    }
}
