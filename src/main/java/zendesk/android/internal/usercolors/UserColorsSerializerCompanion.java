package zendesk.android.internal.usercolors;

import jd.KSerializer;

public final class UserColorsSerializerCompanion {

    /**
     * Always returns the shared UserColorsSchemePersistenceSerializer instance.
     */
    public final KSerializer serializer() {
        return UserColorsSchemePersistenceSerializer.INSTANCE;
    }
}
