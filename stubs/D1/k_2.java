// Stands in for an obfuscated name of media3-exoplayer (served) that R8 moved into package D1: a
// loader's callback, told when a load completes (o), is cancelled (u) or fails (z, which answers
// whether and when to retry).
package D1;

import java.io.IOException;

public interface k_2 {
    void o(m loadable, long elapsedRealtimeMs, long loadDurationMs);

    void u(m loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    i_2 z(m loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
}
