package rest.model;

public final class TextValueCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Reads TextValue.serializerLazy, which builds the serializer on first access. The cast
        // assumes the lazy holds a kotlinx.serialization.KSerializer.
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) TextValue.serializerLazy).getValue();
    }
}
