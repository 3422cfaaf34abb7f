/*
 * Builds, when invoked, a log line for one stage of in-app view creation: dimensions, pop-up
 * creation, container styling, close button alignment, background sizing, container creation or
 * in-app creation. The type given at construction picks one of fifteen texts. Every engine field
 * is read only when invoke runs, so the line shows the engine's state at that moment.
 */
package app.inapp.view;

import com.moengage.inapp.internal.engine.a_2;

import functions.LogMessageSupplier;

public final class ViewCreationLogMessage implements LogMessageSupplier {
    public final a_2 engine;
    public final int type;

    public ViewCreationLogMessage(a_2 engine, int i) {
        this.type = i;
        this.engine = engine;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 13 are explicit. Type 14 and every other value, negatives included, fall to
        // the default setPrimaryContainerDimensions() start text, so a new message needs a new
        // case placed before default.
        switch (this.type) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append(this.engine.f);
                sb.append(" setPrimaryContainerDimensions() : completed");
                return sb.toString();
            case 1:
                StringBuilder sb2 = new StringBuilder();
                sb2.append(this.engine.f);
                sb2.append(" createPopUp() : completed");
                return sb2.toString();
            case 2:
                StringBuilder sb3 = new StringBuilder();
                sb3.append(this.engine.f);
                sb3.append(" styleContainer() : will style container");
                return sb3.toString();
            case 3:
                StringBuilder sb4 = new StringBuilder();
                sb4.append(this.engine.f);
                sb4.append(" styleContainer() : background has content.");
                return sb4.toString();
            // Types 4, 7 and 11 end with a bare method prefix and carry no detail of their own.
            case 4:
                StringBuilder sb5 = new StringBuilder();
                sb5.append(this.engine.f);
                sb5.append(" alignCloseButton() : ");
                return sb5.toString();
            case 5:
                StringBuilder sb6 = new StringBuilder();
                sb6.append(this.engine.f);
                sb6.append(" alignCloseButton() : alignment completed.");
                return sb6.toString();
            // Type 6 is the only error text here, for a failure while sizing a resizeable nudge
            // background.
            case 6:
                StringBuilder sb7 = new StringBuilder();
                sb7.append(this.engine.f);
                sb7.append(" getBackgroundViewSize() : error styling resizeable nudge.");
                return sb7.toString();
            case 7:
                StringBuilder sb8 = new StringBuilder();
                sb8.append(this.engine.f);
                sb8.append(" createContainer() : ");
                return sb8.toString();
            case 8:
                // Type 8 reads engine.e.a, so a null engine.e throws inside invoke.
                return this.engine.f + " createInApp() : Will try to create in-app view for campaign-id: " + this.engine.e.a;
            case 9:
                // Type 9 alone has no engine.f prefix. The line starts with the method name and
                // then appends engine.c.
                return " createInApp() : Device Dimensions: " + this.engine.c;
            case 10:
                StringBuilder sb9 = new StringBuilder();
                sb9.append(this.engine.f);
                sb9.append(" createInApp() : InApp creation complete, returning created view.");
                return sb9.toString();
            case 11:
                StringBuilder sb10 = new StringBuilder();
                sb10.append(this.engine.f);
                sb10.append(" createInApp() : ");
                return sb10.toString();
            case 12:
                StringBuilder sb11 = new StringBuilder();
                sb11.append(this.engine.f);
                sb11.append(" createPrimaryContainer() : will create primary container");
                return sb11.toString();
            case 13:
                StringBuilder sb12 = new StringBuilder();
                sb12.append(this.engine.f);
                sb12.append(" createPrimaryContainer() : creation completed.");
                return sb12.toString();
            default:
                StringBuilder sb13 = new StringBuilder();
                sb13.append(this.engine.f);
                sb13.append(" setPrimaryContainerDimensions() : will set dimensions");
                return sb13.toString();
        }
    }
}
