/*
 * Holds a lookup table, built once when the class loads, that turns SupportedEncryptionDataType
 * ordinals into switch case numbers 1 to 6.
 */
package app.security2;

import com.moengage.platform.internal.storage.model.storage.SupportedEncryptionDataType;

public abstract class EncryptionDataTypeMapping {
    public static final int[] $SwitchMap$com$moengage$platform$internal$storage$model$storage$SupportedEncryptionDataType;

    // Maps SupportedEncryptionDataType ordinals to switch case numbers.
    static {
        // The array is sized to the enum's current constant count, and any slot left unset stays
        // 0.
        int[] is = new int[SupportedEncryptionDataType.values().length];
        try {
            // Each store has its own try, so a NoSuchFieldError stops only that one entry.
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$moengage$platform$internal$storage$model$storage$SupportedEncryptionDataType = is;
    }
}
