package app.crypto;

import com.moengage.core.internal.model.cryptography.CryptographyState;

/**
 * Pairs a cryptography state with its token; both are set once and never change.
 */
public final class CryptographyData {
    public final CryptographyState state;
    public final String token;

    public CryptographyData(CryptographyState cryptographyState, String token) {
        this.state = cryptographyState;
        this.token = token;
    }
}
