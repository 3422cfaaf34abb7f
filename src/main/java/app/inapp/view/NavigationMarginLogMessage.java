/*
 * Builds, when invoked, a log line of the navigation-bar insets used for margins. Type 0 reports
 * the bottom inset, and any other type reports the left and right insets.
 */
package app.inapp.view;

import functions.LogMessageSupplier;

import ui.ScreenInsets;

public final class NavigationMarginLogMessage implements LogMessageSupplier {
    public final ScreenInsets navInsets;
    public final InAppViewEngine engine;
    public final int type;

    public NavigationMarginLogMessage(InAppViewEngine inAppViewEngine, ScreenInsets navInsets, int i) {
        this.type = i;
        this.engine = inAppViewEngine;
        this.navInsets = navInsets;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append(this.engine.logTag);
                sb.append(" getNavigationBarBottomMargin() : navInsets=[bottom=");
                ScreenInsets insets = this.navInsets;
                // A null insets object prints as null. For example, bottom 48 gives
                // navInsets=[bottom=48], and a null object gives navInsets=[bottom=null].
                sb.append(insets == null ? null : Integer.valueOf(insets.bottom));
                sb.append(']');
                return sb.toString();
            default:
                StringBuilder sb2 = new StringBuilder();
                sb2.append(this.engine.logTag);
                sb2.append(" getNavigationBarSideMargins() : navInsets=[left=");
                ScreenInsets sideInsets = this.navInsets;
                sb2.append(sideInsets == null ? null : Integer.valueOf(sideInsets.left));
                sb2.append(", right=");
                // Left and right follow the same null rule, e.g. left 0 and right 63 give [left=0,
                // right=63].
                sb2.append(sideInsets == null ? null : Integer.valueOf(sideInsets.right));
                sb2.append(']');
                return sb2.toString();
        }
    }
}
