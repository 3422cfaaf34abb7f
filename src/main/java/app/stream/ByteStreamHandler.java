/*
 * Interface for a byte sink: a blocking wait, an array write, and close.
 */
package app.stream;

import android.system.ErrnoException;

import java.io.IOException;

public interface ByteStreamHandler {

    void awaitReady() throws InterruptedException;

    void write(byte[] buf) throws ErrnoException, IOException;

    void close();

}
