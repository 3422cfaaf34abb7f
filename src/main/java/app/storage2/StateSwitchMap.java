/*
 * Builds two static lookup arrays, indexed by enum ordinal, that map CryptographyState and
 * SharedPrefState constants to small case numbers.
 */
package app.storage2;

import com.moengage.core.internal.model.cryptography.CryptographyState;
import com.moengage.platform.internal.storage.model.storage.SharedPrefState;

public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$com$moengage$core$internal$model$cryptography$CryptographyState;
    public static final int[] $SwitchMap$com$moengage$platform$internal$storage$model$storage$SharedPrefState;

    static {
        // Sized to the enum's constant count; the SUCCESS slot gets 1 and every other slot keeps
        // Java's default 0, so a lookup yields 1 only for SUCCESS.
        int[] cryptographyStates = new int[CryptographyState.values().length];
        // If the constant is absent, the class still initialises and that slot stays 0.
        try {
            cryptographyStates[CryptographyState.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Enum constant not present at runtime
        }
        $SwitchMap$com$moengage$core$internal$model$cryptography$CryptographyState = cryptographyStates;
        int[] sharedPrefStates = new int[SharedPrefState.values().length];
        try {
            sharedPrefStates[SharedPrefState.NON_ENCRYPTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Enum constant not present at runtime
        }
        $SwitchMap$com$moengage$platform$internal$storage$model$storage$SharedPrefState = sharedPrefStates;
    }
}
