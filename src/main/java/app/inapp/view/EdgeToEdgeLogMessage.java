/*
 * Builds a log line reporting the edge-to-edge and landscape flags captured at construction, using
 * a fixed prefix rather than an engine tag.
 */
package app.inapp.view;

import functions.LogMessageSupplier;

public final class EdgeToEdgeLogMessage implements LogMessageSupplier {
    public final boolean isEdgeToEdge;
    public final boolean isLandscapeMode;

    public EdgeToEdgeLogMessage(HtmlInAppViewEngine htmlInAppViewEngine, boolean isEdgeToEdge, boolean isLandscapeMode) {
        this.isEdgeToEdge = isEdgeToEdge;
        this.isLandscapeMode = isLandscapeMode;
    }

    @Override
    public final Object invoke() {
        return "InApp_11.2.0_BaseViewEngine isEdgeToEdgeLandscape() : isEdgeToEdge=" + this.isEdgeToEdge + ", isLandscapeMode=" + this.isLandscapeMode;
    }
}
