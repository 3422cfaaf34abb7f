/*
 * Builds, when invoked, a log line about a pop-up or container dimension. The type picks one of
 * five method prefixes. The builder, the engine.f tag, the prefix and the dimension then go to
 * ErrorLogger.formatLog, and its result is returned.
 */
package app.inapp.view;

import app.sdk.Dimensions;

import com.moengage.inapp.internal.engine.a_2;

import util.ErrorLogger;

import functions.LogMessageSupplier;

public final class DimensionLogMessage implements LogMessageSupplier {
    public final Dimensions dimension;
    public final a_2 engine;
    public final int type;

    public DimensionLogMessage(a_2 engine, Dimensions dimensions, int i) {
        this.type = i;
        this.engine = engine;
        this.dimension = dimensions;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb;
        String tag;
        String str;
        // Types 0 to 3 each select a fixed prefix. Type 4 and every other value, negatives
        // included, fall to the createPrimaryContainer() computed-dimension text.
        switch (this.type) {
            case 0:
                sb = new StringBuilder();
                tag = this.engine.f;
                str = " createPopUp() : Pop up view Dimensions: ";
                break;
            case 1:
                sb = new StringBuilder();
                tag = this.engine.f;
                str = " setContainerViewDimensions() : Campaign Dimension ";
                break;
            case 2:
                sb = new StringBuilder();
                tag = this.engine.f;
                str = " setContainerViewDimensions() : Computed dimension: ";
                break;
            case 3:
                sb = new StringBuilder();
                tag = this.engine.f;
                str = " createPrimaryContainer() : Campaign Dimension: ";
                break;
            default:
                sb = new StringBuilder();
                tag = this.engine.f;
                str = " createPrimaryContainer() : Computed Dimension: ";
                break;
        }
        // The tag is read from the engine at invoke time, not at construction.
        return ErrorLogger.formatLog(sb, tag, str, this.dimension);
    }
}
