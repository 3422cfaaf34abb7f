package result;

/** Takes the value that a deferred read gave (Task2 kind 2 hands a ValueSource's value to it). */
public interface ResultConsumer {
    void accept(Object value);
}
