package provider;

/** Gives a value when asked; Task2 kind 2 reads it off the caller's thread and hands it on. */
public interface ValueSource {
    Object getValue();
}
