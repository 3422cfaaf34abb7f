/*
 * Builds, when invoked, one of four log lines for the HTML in-app engine, selected by type. It is
 * either a margin-setup line with the engine's settings or one of three back-press lines prefixed
 * with its log tag.
 */
package app.inapp.view;

import functions.LogMessageSupplier;

public final class EngineLogMessage implements LogMessageSupplier {
    public final HtmlInAppViewEngine engine;
    public final int type;

    public EngineLogMessage(HtmlInAppViewEngine htmlInAppViewEngine, int i) {
        this.type = i;
        this.engine = htmlInAppViewEngine;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Type 0 uses a fixed prefix instead of engine.logTag. The settings are read at
                // invoke time.
                return "InApp_11.2.0_BaseViewEngine setContainerMargin(): ViewCreationMeta : " + this.engine.settings;
            case 1:
                StringBuilder sb = new StringBuilder();
                sb.append(this.engine.logTag);
                sb.append(" handleBackPress() : ");
                return sb.toString();
            case 2:
                StringBuilder sb2 = new StringBuilder();
                sb2.append(this.engine.logTag);
                sb2.append(" handleBackPress() : on back button pressed");
                return sb2.toString();
            // Type 3 and any value outside 0 to 2 land here. BackKeyListener uses type 3 for its
            // error log and type 2 for a back press.
            default:
                StringBuilder sb3 = new StringBuilder();
                sb3.append(this.engine.logTag);
                sb3.append(" handleBackPress(): onKey() : ");
                return sb3.toString();
        }
    }
}
