// Stands in for an obfuscated name that R8 moved into package e5: what queues a media codec's input
// buffers (plain b, encrypted h) and its parameters, and starts, flushes and shuts down with it.
package e5;

import android.os.Bundle;

public interface f_2 {
    void b(int index, int size, long presentationTimeUs, int flags);

    void h(int index, j1.c_2 cryptoInfo, long presentationTimeUs, int flags);

    void setParameters(Bundle params);

    void flush();

    void shutdown();

    void start();

    void j();
}
