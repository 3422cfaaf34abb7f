/*
 * Returns a fixed blocker-manager status message by kind, pairing each checked condition with its
 * opposite outcome.
 */
package mellator;

import functions.LogMessageSupplier;

public final class BlockerLogMessage implements LogMessageSupplier {
    public final int kind;
    public final BlockerManager blocker;

    public BlockerLogMessage(BlockerManager blockerManager, int n) {
        this.kind = n;
        this.blocker = blockerManager;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        BlockerManager blockerManager = this.blocker;
        // Kind 0 falls through to the generic plural-method prefix; 1 and 2 give account active or
        // suspended, 3 and 4 SDK enabled or disabled, 5 a valid user state, and any other value,
        // e.g. 6, an invalid one.
        switch (n) {
            default: {
                // getClass() on the manager throws NullPointerException if none was given; its
                // result is not used.
                blockerManager.getClass();
                return "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : User state context is invalid.";
            }
            case 5: {
                blockerManager.getClass();
                return "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : User state context is valid.";
            }
            case 4: {
                blockerManager.getClass();
                return "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : SDK is disabled.";
            }
            case 3: {
                blockerManager.getClass();
                return "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : SDK is enabled.";
            }
            case 2: {
                blockerManager.getClass();
                return "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : Account is suspended.";
            }
            case 1: {
                blockerManager.getClass();
                return "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : Account is active.";
            }
            case 0: 
        }
        blockerManager.getClass();
        // This is the only message that names the plural method and the only one with no status
        // text after the colon.
        return "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlockers() : ";
    }
}
