/*
 * Describes uncompressed 16-bit PCM output as audio/raw. It pairs a RawSource over the given path
 * with a MediaFormat taken straight from the requested sample rate and channel count, with no
 * snapping to a table.
 */
package app.audio2;

import app.media.codec.AudioEncoderBase;

import app.pcm.RawSource;
import app.recording.EncoderInput;
import app.output.DataSource;

import android.media.MediaFormat;

import java.io.IOException;

public final class RawAudioFormat extends AudioEncoderBase {

    @Override
    public DataSource openSource(String path) throws IOException {
        // The path goes through as is; unlike AudioFormatSpec, there is no null check here.
        return new RawSource(path);
    }

    @Override
    public MediaFormat createMediaFormat(EncoderInput options) {
        int bitsPerSample = 16;
        int numChannels = options.channelCount;
        // A frame is two bytes per channel, so stereo gives 16 * 2 / 8 = 4 bytes and mono gives 2.
        int bytesInFrame = bitsPerSample * numChannels / 8;
        MediaFormat format = new MediaFormat();
        format.setString("mime", "audio/raw");
        format.setInteger("sample-rate", options.sampleRate);
        format.setInteger("channel-count", numChannels);
        format.setInteger("x-frame-size-in-bytes", bytesInFrame);
        return format;
    }

    @Override
    public String getMimeType() {
        return "audio/raw";
    }

    @Override
    public boolean isPassthrough() {
        return true;
    }
}
