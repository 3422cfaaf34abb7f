/*
 * Returns the static CSerializer.INSTANCE as a kotlinx KSerializer, allocating nothing per call.
 */
package app.inapp.serializer;

public final class CSerializerProvider
{
    public final kotlinx.serialization.KSerializer serializer()
    {
        return CSerializer.INSTANCE;
    }
}
