// Stands in for an obfuscated name of media3-decoder (served) that R8 moved into package j1: a
// sample's crypto info; i is the platform's MediaCodec.CryptoInfo that a codec queues it with.
package j1;

import android.media.MediaCodec;

public final class c_2 {
    public final MediaCodec.CryptoInfo i = new MediaCodec.CryptoInfo();
}
