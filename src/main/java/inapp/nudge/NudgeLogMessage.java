/*
 * Supplies the nudge builder's log lines: two fixed texts and one that embeds the builder's
 * viewConfig, chosen by the int given to the constructor.
 */
package inapp.nudge;

import inapp.view.WidgetViewBuilder;

import functions.LogMessageSupplier;

public final class NudgeLogMessage implements LogMessageSupplier {
    public final int $r8$classId;
    public final WidgetViewBuilder this$0;

    public NudgeLogMessage(WidgetViewBuilder widgetViewBuilder, int i) {
        this.$r8$classId = i;
        this.this$0 = widgetViewBuilder;
    }

    @Override // functions.LogMessageSupplier
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.this$0.getClass();
                return "InApp_11.2.0_NudgeBuilder setPrimaryContainerDimensions() : will set primary container dimensions for nudges.";
            case 1:
                this.this$0.getClass();
                return "InApp_11.2.0_NudgeBuilder setPrimaryContainerDimensions() : ";
            // Selector 2 and any value other than 0 or 1 land here. viewConfig is turned into text
            // by concatenation and followed by the literal ".viewCreationMeta", so a null config
            // prints "null.viewCreationMeta".
            default:
                WidgetViewBuilder widgetViewBuilder = this.this$0;
                widgetViewBuilder.getClass();
                return "InApp_11.2.0_NudgeBuilder transformMarginForInAppPosition() : widgetBuilderMeta.viewCreationMeta: " + widgetViewBuilder.viewConfig + ".viewCreationMeta";
        }
    }
}
