/*
 * Lazily supplies a fixed log message chosen by type. Type 2 yields the rich-notification handler
 * "not available" message. Every other value yields the same SDK-not-initialized text, including
 * 0, 1, 3, 4 and 5 as well as negative values or values above 5.
 */
package app.moengage.internal;

import functions.LogMessageSupplier;

public final class SdkGuardLogSupplier
implements LogMessageSupplier {
    public final int type;

    public SdkGuardLogSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // Case 2 is the only one that differs. Case 0 falls out of the switch and reaches the same
        // text as the default branch.
        switch (this.type) {
            default: {
                return "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized for default instance";
            }
            case 5: {
                return "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized for default instance";
            }
            case 4: {
                return "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized for default instance";
            }
            case 3: {
                return "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized for default instance";
            }
            case 2: {
                return "createInstance() : com.moengage.richnotification.internal.RichNotificationHandlerImpl not available";
            }
            case 1: {
                return "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized for default instance";
            }
            // Case 0 has no body, so control continues to the return after the switch.
            case 0: 
        }
        return "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized for default instance";
    }
}
