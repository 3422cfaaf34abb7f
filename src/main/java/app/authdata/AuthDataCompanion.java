package app.authdata;

import jd.b_2;
import vc.f_2;

public final class AuthDataCompanion {
    /**
     * Both casts are unchecked until run: a holder or value of another type throws
     * ClassCastException here.
     */
    public final b_2 serializer() {
        return (b_2) ((f_2) AuthData.serializerLazy).getValue();
    }
}
