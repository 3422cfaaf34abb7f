/*
 * Returns the shared UserColorsSerializer instance as this type's kotlinx serializer.
 */
package zendesk.android.internal.usercolors;

import kotlinx.serialization.KSerializer;

public final class UserColorsCompanion {

    public final KSerializer serializer() {
        return UserColorsSerializer.INSTANCE;
    }
}
