// Stands in for an obfuscated name of media3-extractor (served): an extractor made with no arguments
// (the caller shows no more); it hands on to media3's MP3 extractor.
package M1

import androidx.media3.extractor.Extractor
import androidx.media3.extractor.mp3.Mp3Extractor

class c_2 : Extractor by Mp3Extractor()
