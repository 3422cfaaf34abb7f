/*
 * Serializable user id and Long timestamp; the constructor takes a mask of the fields present and
 * throws a missing-field error when either field is absent.
 */
package zendesk.conversationkit.android.internal.user;

import jd.Serializable2;

import serialinternal.SerializationExceptionsKt;

@Serializable2
public final class UserPayload {

    public static final UserCompanion Companion = new UserCompanion();
    public final String userId;
    public final Long timestamp;

    public UserPayload(int i, String userId, Long timestamp) {
        // Both fields are required: bits 0 and 1 must be set in the seen-fields mask
        if (3 != (i & 3)) {
            // For example, mask 1 gives 1 & 3 = 1 and throws, while mask 7 gives 3 and passes.
            SerializationExceptionsKt.throwMissingFieldException(i, 3, UserPayloadSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.userId = userId;
        this.timestamp = timestamp;
    }
}
