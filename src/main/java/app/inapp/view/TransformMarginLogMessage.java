/*
 * Builds, when invoked, a log line of the inputs to margin transformation for an in-app position.
 * The position, the margin and three visibility and orientation flags are fixed at construction.
 * The engine's logTag and settings are read at invoke time.
 */
package app.inapp.view;

import com.moengage.inapp.model.enums.InAppPosition;

import inapp.model.Margin;

import functions.LogMessageSupplier;

public final class TransformMarginLogMessage implements LogMessageSupplier {
    public final InAppViewEngine engine;
    public final boolean isLandscape;
    public final boolean isNavBarVisible;
    public final boolean isStatusBarVisible;
    public final Margin margin;
    public final InAppPosition position;

    public TransformMarginLogMessage(InAppViewEngine inAppViewEngine, InAppPosition inAppPosition, Margin margin, boolean isStatusBarVisible, boolean isNavBarVisible, boolean isLandscape) {
        this.engine = inAppViewEngine;
        this.position = inAppPosition;
        this.margin = margin;
        this.isStatusBarVisible = isStatusBarVisible;
        this.isNavBarVisible = isNavBarVisible;
        this.isLandscape = isLandscape;
    }

    @Override
    public final Object invoke() {
        // A null position or margin prints as null through string concatenation. A null engine
        // makes invoke throw.
        return this.engine.logTag + " transformMarginForInAppPosition() : position=" + this.position + ", margin=" + this.margin + ", viewCreationMeta=" + this.engine.settings + ", isStatusBarVisible=" + this.isStatusBarVisible + ", isNavBarVisible=" + this.isNavBarVisible + ", isLandscape=" + this.isLandscape;
    }
}
