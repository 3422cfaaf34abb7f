package credentials;

/** A user's JWT credentials as the app passes them: the user's id and the token. */
public final class UserCredentials {
    public final String id;
    public final String token;

    public UserCredentials(String id, String token) {
        this.id = id;
        this.token = token;
    }
}
