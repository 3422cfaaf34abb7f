package app.authdata;

import jd.b_2;

public final class AuthDataSerializerAccess {
    /**
     * Returns AuthDataSerializer.instance directly, bypassing the lazy holder in AuthData.
     */
    public final b_2 serializer() {
        return AuthDataSerializer.instance;
    }
}
