package app.campaign;

import app.serialization.Serializable;
import app.serialization.internal.SerializationExceptionsKt;
import app.serialization.json.JsonObject;
import app.style.StyleConfig;

@Serializable
public final class SerializedPayload {
    public static final ProfileSerializers Companion = new ProfileSerializers();
    public final JsonObject primaryContent;
    public final StyleConfig r_style;
    public final JsonObject secondaryContent;

    public SerializedPayload(int seenFields, JsonObject primaryContent, StyleConfig style, JsonObject secondaryContent) {
        // bits 0 and 2 mark the required fields, bit 1 the optional style
        if ((seenFields & 5) == 5) {
            this.primaryContent = primaryContent;
            // Without bit 1 the passed style is ignored: seenFields 5 leaves style null, while 7
            // keeps all three.
            if ((seenFields & 2) == 0) {
                this.r_style = null;
            } else {
                this.r_style = style;
            }
            this.secondaryContent = secondaryContent;
            return;
        }
        // Reports missing fields against mask 5. Should the call return, throw null still aborts
        // construction.
        SerializationExceptionsKt.throwMissingFieldException(seenFields, 5, FrequencyCappingUserActivityPayloadSerializer.INSTANCE.getDescriptor());
        throw null;
    }

    /**
     * No presence check here, so any argument, including style, may be null.
     */
    public SerializedPayload(JsonObject primaryContent, StyleConfig style, JsonObject secondaryContent) {
        this.primaryContent = primaryContent;
        this.r_style = style;
        this.secondaryContent = secondaryContent;
    }
}
