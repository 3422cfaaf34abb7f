/*
 * Builds, when invoked, log lines tagged with the view engine's logTag for primary container
 * creation and margin setup. Types 0 and 1 add the engine's settings as read at invoke time. Any
 * other type gives only the setContainerMargin() prefix.
 */
package app.inapp.view;

import functions.LogMessageSupplier;

public final class PrimaryContainerLogMessage implements LogMessageSupplier {
    public final InAppViewEngine container;
    public final int type;

    public PrimaryContainerLogMessage(InAppViewEngine inAppViewEngine, int i) {
        this.type = i;
        this.container = inAppViewEngine;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                InAppViewEngine inAppViewEngine = this.container;
                StringBuilder sb = new StringBuilder();
                sb.append(inAppViewEngine.logTag);
                sb.append(" createPrimaryContainer(): ");
                sb.append(inAppViewEngine.settings);
                return sb.toString();
            case 1:
                InAppViewEngine inAppViewEngine2 = this.container;
                // Type 1 carries the same ViewCreationMeta text as EngineLogMessage type 0, but
                // with the engine's own tag instead of a fixed prefix.
                return inAppViewEngine2.logTag + " setContainerMargin(): ViewCreationMeta : " + inAppViewEngine2.settings;
            default:
                StringBuilder sb2 = new StringBuilder();
                sb2.append(this.container.logTag);
                sb2.append(" setContainerMargin(): ");
                return sb2.toString();
        }
    }
}
