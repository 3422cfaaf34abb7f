package rest.model;

public final class LazySerializerHolderCompanion {
    public final jd.b_2 serializer() {
        // Reads LazySerializerHolder.serializerLazy, which builds the serializer on first access.
        // The cast assumes a jd.b_2.
        return (jd.b_2) ((vc.f_2) LazySerializerHolder.serializerLazy).getValue();
    }
}
