// Stands in for an obfuscated name of media3-extractor (served): an extractor made with no arguments
// (the caller shows no more); it hands on to media3's MP4 extractor.
package N1

import androidx.media3.extractor.Extractor
import androidx.media3.extractor.mp4.Mp4Extractor

class b_2 : Extractor by Mp4Extractor()
