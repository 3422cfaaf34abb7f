/*
 * Builds, when invoked, a log line for the immersive width adjustment. The edge-to-edge and
 * navigation-bar flags, the insets and the base width are fixed at construction. The decor view's
 * width is read only when invoke runs.
 */
package app.inapp.view;

import android.view.View;

import functions.LogMessageSupplier;

import ui.ScreenInsets;

public final class AdjustedWidthLogMessage implements LogMessageSupplier {
    public final int baseWidth;
    public final View decorView;
    public final boolean isEdgeToEdge;
    public final boolean isNavBarVisible;
    public final ScreenInsets navInsets;
    public final InAppViewEngine engine;

    public AdjustedWidthLogMessage(InAppViewEngine inAppViewEngine, boolean isEdgeToEdge, boolean isNavBarVisible, ScreenInsets navInsets, View view, int i) {
        this.engine = inAppViewEngine;
        this.isEdgeToEdge = isEdgeToEdge;
        this.isNavBarVisible = isNavBarVisible;
        this.navInsets = navInsets;
        this.decorView = view;
        this.baseWidth = i;
    }

    @Override
    public final Object invoke() {
        // navInsets must be non-null or invoke throws. decorWidth is the view's width at call
        // time, so it can differ from the width seen when the message was built.
        return this.engine.logTag + " getAdjustedWidthForImmersive() : isEdgeToEdge=" + this.isEdgeToEdge + ", isNavBarVisible=" + this.isNavBarVisible + ", navInsets=[left=" + this.navInsets.left + ", right=" + this.navInsets.right + "], decorWidth=" + this.decorView.getWidth() + ", baseWidth=" + this.baseWidth;
    }
}
