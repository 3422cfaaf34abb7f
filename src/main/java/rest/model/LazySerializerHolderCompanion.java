package rest.model;

public final class LazySerializerHolderCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Reads LazySerializerHolder.serializerLazy, which builds the serializer on first access.
        // The cast assumes a kotlinx.serialization.KSerializer.
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) LazySerializerHolder.serializerLazy).getValue();
    }
}
