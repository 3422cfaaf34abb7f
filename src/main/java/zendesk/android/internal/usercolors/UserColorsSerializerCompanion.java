/*
 * Returns the shared UserColorsSchemePersistenceSerializer instance as the KSerializer for its
 * type.
 */
package zendesk.android.internal.usercolors;

import kotlinx.serialization.KSerializer;

public final class UserColorsSerializerCompanion {

    public final KSerializer serializer() {
        return UserColorsSchemePersistenceSerializer.INSTANCE;
    }
}
