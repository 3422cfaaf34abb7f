package seek;

import androidx.media3.extractor.SeekMap;

/** A stream's seek map (media3's {@link SeekMap}) as a loader is handed it: its duration and whether it can seek. */
public interface SeekIndex extends SeekMap {
}
