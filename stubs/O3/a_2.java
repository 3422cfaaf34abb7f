// Stands in for an obfuscated name of media3-extractor (served) that R8 moved into package O3: a
// subtitle: its event times (s of them, p(i) each), the next event after a time (d) and the cues
// shown at a time (i).
package O3;

import java.util.List;

public interface a_2 {
    int d(long timeUs);

    List<Object> i(long timeUs);

    long p(int index);

    int s();
}
