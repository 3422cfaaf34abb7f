/*
 * Describes raw PCM audio written to a WAV file at a given path. isPassthrough is true, so samples
 * skip the encoder. Unlike the AAC format, sample rate and channel count come from the caller's
 * options, not from fields.
 */
package app.audio2;

import android.media.MediaFormat;

import app.media.codec.AudioEncoderBase;
import app.output.DataSource;
import app.output.PathSource;
import app.recording.EncoderInput;

/** 16-bit PCM samples in a WAV file, written without an encoder. */
public final class WavFormat extends AudioEncoderBase {
    @Override
    public DataSource openSource(String path) {
        if (path == null) {
            throw new IllegalArgumentException("Path not provided. Stream is not supported.");
        }
        return new PathSource(path);
    }

    @Override
    public MediaFormat createMediaFormat(EncoderInput options) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_RAW);
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, options.sampleRate);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, options.channelCount);
        // Each frame holds one 2-byte sample per channel, so stereo gives 4 bytes per frame and
        // mono gives 2.
        format.setInteger("x-frame-size-in-bytes", 2 * options.channelCount);
        return format;
    }

    @Override
    public String getMimeType() {
        return MediaFormat.MIMETYPE_AUDIO_RAW;
    }

    @Override
    public boolean isPassthrough() {
        return true;
    }
}
