package auth;

/**
 * The store of the user's authentication that the messaging component is given; it keeps it and
 * hands it to the conversations list binding (type only).
 */
public final class AuthStore {
}
