// Stands in for an obfuscated name of media3-extractor (served) that R8 moved into package O3: a
// subtitle parser factory (SubtitleParser.Factory): g whether it supports a format, d how its cues
// replace earlier ones, e the parser of a format.
package O3;

import androidx.media3.common.b_2;
import e2.k_2;

public interface c_2 {
    int d(b_2 format);

    k_2 e(b_2 format);

    boolean g(b_2 format);
}
