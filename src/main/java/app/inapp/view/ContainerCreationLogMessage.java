/*
 * Builds, when invoked, a createContainer() log line prefixed with engine.f, with wording chosen
 * by type.
 */
package app.inapp.view;

import com.moengage.inapp.internal.engine.a_2;

import inapp.model.Container;

import functions.LogMessageSupplier;

public final class ContainerCreationLogMessage implements LogMessageSupplier {
    public final Container containerType;
    public final a_2 engine;
    public final int type;

    public ContainerCreationLogMessage(a_2 engine, Container container, int i) {
        this.type = i;
        this.engine = engine;
        this.containerType = container;
    }

    @Override
    public final Object invoke() {
        // Type 0 appends the whole container, printing null if it is null. Every other type reads
        // container.details, so a null container throws there.
        switch (this.type) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append(this.engine.f);
                sb.append(" createContainer() : Display type of container is false. Will not create container. ");
                sb.append(this.containerType);
                return sb.toString();
            default:
                StringBuilder sb2 = new StringBuilder();
                sb2.append(this.engine.f);
                sb2.append(" createContainer() : ");
                sb2.append(this.containerType.details);
                return sb2.toString();
        }
    }
}
