/*
 * Receives one log message with its tag for writing; implementations choose where it goes.
 */
package app.logging2;

public interface LogSink {
    void write(String tag, String message);
}
