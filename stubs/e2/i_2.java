// Stands in for an obfuscated name that R8 moved into package e2: hands a media source held in a
// value to a MediaExtractor (i) or a MediaMetadataRetriever (l).
package e2;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import java.io.IOException;

public interface i_2 {
    void i(MediaExtractor extractor, Object source) throws IOException;

    void l(MediaMetadataRetriever retriever, Object source);
}
