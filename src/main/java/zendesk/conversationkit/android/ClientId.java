/*
 * Wraps a single client identifier string; the constructor accepts any value, null included.
 */
package zendesk.conversationkit.android;

public final class ClientId {

    public final String value;

    public ClientId(String value) {
        this.value = value;
    }
}
