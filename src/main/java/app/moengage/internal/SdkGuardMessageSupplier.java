/*
 * Builds a log message from the stored message according to type. Types 0, 4 to 13 and any
 * unlisted value append the message directly to the SDK-not-initialized text. Types 1 to 3 pass
 * the message, a suffix and a StringBuilder to e0_2.p and return whatever it produces.
 */
package app.moengage.internal;

import functions.LogMessageSupplier;

import androidx.compose.ui.node.e0_2;

public final class SdkGuardMessageSupplier
implements LogMessageSupplier {
    public final int type;
    public final String message;

    public SdkGuardMessageSupplier(String message, int type) {
        this.type = type;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Only types 1, 2 and 3 produce different text. Every other value, including negative
        // ones, gives the uninitialized-SDK message.
        switch (this.type) {
            default: {
                // No separator is added, so message "abc" yields "...SDK not initializedabc". Any
                // spacing has to come with the message itself.
                return "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized" + this.message;
            }
            case 13: {
                return "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized" + this.message;
            }
            case 12: {
                return "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized" + this.message;
            }
            case 11: {
                return "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized" + this.message;
            }
            case 10: {
                return "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized" + this.message;
            }
            case 9: {
                return "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized" + this.message;
            }
            case 8: {
                return "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized" + this.message;
            }
            case 7: {
                return "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized" + this.message;
            }
            case 6: {
                return "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized" + this.message;
            }
            case 5: {
                return "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized" + this.message;
            }
            case 4: {
                return "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized" + this.message;
            }
            case 3: {
                // Only type 3 starts its builder with the createInstance() prefix; types 2 and 1
                // start with an empty builder.
                StringBuilder builder = new StringBuilder("createInstance() : ");
                return e0_2.p(this.message, " not available", builder);
            }
            case 2: {
                StringBuilder builder = new StringBuilder();
                // The suffixes for types 2 and 1 differ only in the space before the colon.
                return e0_2.p(this.message, " handleStorageConfigurationChange() : ", builder);
            }
            case 1: {
                StringBuilder builder = new StringBuilder();
                return e0_2.p(this.message, " handleStorageConfigurationChange(): ", builder);
            }
            // Case 0 has no body, so control continues to the return after the switch.
            case 0: 
        }
        return "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized" + this.message;
    }
}
