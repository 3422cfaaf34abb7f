/*
 * Returns the shared UserPayloadSerializer instance as UserPayload's kotlinx serializer.
 */
package zendesk.conversationkit.android.internal.user;

import kotlinx.serialization.KSerializer;

public final class UserCompanion {

    public final KSerializer serializer() {
        return UserPayloadSerializer.INSTANCE;
    }
}
