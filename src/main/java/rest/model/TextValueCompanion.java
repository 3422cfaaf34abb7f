package rest.model;

public final class TextValueCompanion {
    public final jd.b_2 serializer() {
        // Reads TextValue.serializerLazy, which builds the serializer on first access. The cast
        // assumes the lazy holds a jd.b_2.
        return (jd.b_2) ((vc.f_2) TextValue.serializerLazy).getValue();
    }
}
