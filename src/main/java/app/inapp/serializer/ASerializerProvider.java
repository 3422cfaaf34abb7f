/*
 * Returns the static ASerializer.INSTANCE as a kotlinx KSerializer, allocating nothing per call.
 */
package app.inapp.serializer;

public final class ASerializerProvider
{
    public final kotlinx.serialization.KSerializer serializer()
    {
        return ASerializer.INSTANCE;
    }
}
