package flags;

/** A feature flag's variant: its key and its value (null when the flag is unknown). */
public final class FlagResult {
    public final String key;
    public final Object value;

    public FlagResult(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
