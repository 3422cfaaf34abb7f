/*
 * Mutable holder for a key, a value, a label and an enabled flag, with no behavior.
 */
package app.config;

public final class ConfigValues {
    public String key;
    public String value;
    public String label;
    public boolean enabled;
}
