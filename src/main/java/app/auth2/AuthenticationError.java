/*
 * Value object pairing account metadata with an error payload; equality compares both stored
 * fields, while hashing and the string form also include the fixed JWT authentication type, which
 * is not held as a field.
 */
package app.auth2;

import com.moengage.core.model.authentication.AuthenticationType;
import moe.welrolor.AccountMeta;

public final class AuthenticationError {

    public final AccountMeta accountMeta;
    public final ErrorPayload data;

    public AuthenticationError(AccountMeta accountMeta, ErrorPayload data) {
        this.accountMeta = accountMeta;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        // Check reference equality
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AuthenticationError)) {
            return false;
        }

        AuthenticationError other = (AuthenticationError) obj;

        // Both fields are dereferenced here and in hashCode, so they must be non-null or these
        // calls throw.
        if (!this.accountMeta.equals(other.accountMeta)) {
            return false;
        }
        if (!this.data.equals(other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Usual 31-multiplier combination: the app id hash, then the constant JWT hash, then the
        // payload hash.
        int result = this.accountMeta.getAppId().hashCode();
        result = 31 * result + AuthenticationType.JWT.hashCode();
        result = 31 * result + this.data.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "AuthenticationError(accountMeta=" + this.accountMeta + ", type=" + AuthenticationType.JWT + ", data=" + this.data + ")";
    }
}
