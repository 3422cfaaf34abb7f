/*
 * Builds a lookup table once, at class load, from AttributeType ordinals to small case numbers.
 * Switch statements on AttributeType read it through the public static field.
 */
package plugin.base;

import com.moengage.core.model.authentication.AuthenticationType;
import com.moengage.plugin.base.internal.model.AttributeType;

/**
 * Ordinal lookup tables for switch statements; the published table is the AttributeType one.
 */
public abstract class AttributeTypeMapping {
    public static final int[] $SwitchMap$com$moengage$plugin$base$internal$model$AttributeType;

    static {
        // Sized from values() so that each ordinal has a slot. Any ordinal left unset stays 0.
        int[] is = new int[AttributeType.values().length];
        try {
            // Ordinal 0 maps to case 1, ordinal 2 to case 2 and ordinal 1 to case 3, so the case
            // numbers follow this order rather than the ordinals.
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AttributeType[] types = AttributeType.values();
            is[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AttributeType[] types = AttributeType.values();
            is[1] = 3;
        } catch (NoSuchFieldError e) {}
        int[] is1 = new int[AuthenticationType.values().length];
        try {
            is1[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$moengage$plugin$base$internal$model$AttributeType = is;
    }
}
