/*
 * Holds two JSON objects and an optional Identifiers value, built either directly or through a
 * bitmask constructor that checks which fields were seen. The Companion's serializer() returns the
 * same serializer whose descriptor is reported when required fields are missing.
 */
package app.campaign;

import app.identity.Identifiers;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.json.JsonObject;

@Serializable
public final class SerializedPayload {
    /**
     * Its serializer() yields FrequencyCappingUserActivityPayloadSerializer, the serializer named
     * again in the missing-field error below.
     */
    public static final ProfileSerializers Companion = new ProfileSerializers();
    public final JsonObject primaryContent;
    public final Identifiers r_style;
    public final JsonObject secondaryContent;

    /**
     * With seenFields 5 the style stays null, with 7 it is kept, and with 4 bit 0 is missing, so
     * construction fails.
     */
    public SerializedPayload(int seenFields, JsonObject primaryContent, Identifiers style, JsonObject secondaryContent) {
        // bits 0 and 2 mark the required fields, bit 1 the optional style
        if ((seenFields & 5) == 5) {
            this.primaryContent = primaryContent;
            if ((seenFields & 2) == 0) {
                this.r_style = null;
            } else {
                this.r_style = style;
            }
            this.secondaryContent = secondaryContent;
            return;
        }
        PluginExceptionsKt.throwMissingFieldException(seenFields, 5, FrequencyCappingUserActivityPayloadSerializer.INSTANCE.getDescriptor());
        // Never reached, because throwMissingFieldException always throws; it only ends this path
        // for the compiler.
        throw null;
    }

    public SerializedPayload(JsonObject primaryContent, Identifiers style, JsonObject secondaryContent) {
        this.primaryContent = primaryContent;
        this.r_style = style;
        this.secondaryContent = secondaryContent;
    }
}
