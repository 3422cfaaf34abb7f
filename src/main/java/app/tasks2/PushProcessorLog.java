/*
 * Supplies push-processor log lines for an integer variant after a getClass() null check on the
 * held factory. Variants 0 to 3 tag logNotificationClicked(), and 4 and every other value tag
 * serverSyncIfRequired().
 */
package app.tasks2;

import functions.LogMessageSupplier;

public final class PushProcessorLog implements LogMessageSupplier {
    public final int variant;
    public final RepositoryFactory state;

    public PushProcessorLog(RepositoryFactory repositoryFactory, int n) {
        this.variant = n;
        this.state = repositoryFactory;
    }

    @Override
    public final Object invoke() {
        final int n = this.variant;
        final RepositoryFactory state = this.state;
        switch (n) {
            case 0:
                state.getClass();
                return "PushBase_10.1.0_PushProcessor logNotificationClicked() : SDK Disabled.";
            case 1:
                state.getClass();
                // Variants 0 and 2 return the same SDK-disabled text, and 1 and 3 the same bare
                // tag, so the strings alone cannot tell those variants apart.
                return "PushBase_10.1.0_PushProcessor logNotificationClicked() : ";
            case 2:
                state.getClass();
                return "PushBase_10.1.0_PushProcessor logNotificationClicked() : SDK Disabled.";
            case 3:
                state.getClass();
                return "PushBase_10.1.0_PushProcessor logNotificationClicked() : ";
            case 4:
                state.getClass();
                return "PushBase_10.1.0_PushProcessor serverSyncIfRequired() : Sync APIs if required.";
            default:
                state.getClass();
                return "PushBase_10.1.0_PushProcessor serverSyncIfRequired() : ";
        }
    }
}
