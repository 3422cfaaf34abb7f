/*
 * Serializable model with one required boolean, enabled. The constructor checks the seen0 bitmask
 * and throws a missing-field exception when enabled was absent. equals, hashCode and toString
 * depend only on that flag.
 */
package rest.model;

import kotlinx.serialization.internal.PluginExceptionsKt;

import helpers.HashUtils;

@kotlinx.serialization.Serializable
public final class TypingSettingsDto {
    public static final TypingSettingsDtoCompanion Companion = new TypingSettingsDtoCompanion();
    public final boolean enabled;

    public TypingSettingsDto(int seen0, boolean enabled) {
        // the field is required: bit 0 of seen0 must be set
        if (1 == (seen0 & 1)) {
            this.enabled = enabled;
            return;
        }
        // For example, seen0 = 0 gives 0 & 1 = 0, so decoding input without enabled throws here,
        // naming the field through the serializer's descriptor.
        PluginExceptionsKt.throwMissingFieldException(seen0, 1, TypingSettingsDtoSerializer.INSTANCE.getDescriptor());
        // Ends this path for the compiler so the final field needs no assignment here. If reached,
        // throwing null raises a NullPointerException.
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TypingSettingsDto)) {
            return false;
        }
        // Equality depends only on the flag, which matches hashCode below.
        return this.enabled == ((TypingSettingsDto) other).enabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return HashUtils.appendAndClose(new StringBuilder("TypingSettingsDto(enabled="), this.enabled, ')');
    }
}
