/*
 * Describes AAC audio muxed into an MPEG-4 file at a path the caller gives. openSource wraps the
 * path in a FileSource for the MPEG-4 muxer. createMediaFormat takes sample rate, channels and
 * profile from this object's fields and the bit rate from the caller's options, so the fields must
 * be set before it runs.
 */
package app.audio2;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import app.media.codec.AudioEncoderBase;
import app.muxer.FileSource;
import app.output.DataSource;
import app.recording.EncoderInput;

/** AAC in an MPEG-4 file, with its own sample rate, channels and profile. */
public final class AacFormat extends AudioEncoderBase {
    public int sampleRate;
    public int channels;
    public int profile;

    @Override
    public DataSource openSource(String path) {
        // Only file output exists here, so a null path throws instead of opening a stream.
        if (path == null) {
            throw new IllegalArgumentException("Path not provided. Stream is not supported.");
        }
        return new FileSource(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    @Override
    public MediaFormat createMediaFormat(EncoderInput options) {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
        // A profile left at 0 counts as unset and becomes AAC-LC, while any other value is passed
        // on unchecked.
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, profile == 0 ? MediaCodecInfo.CodecProfileLevel.AACObjectLC : profile);
        format.setInteger(MediaFormat.KEY_BIT_RATE, options.bitRate);
        return format;
    }

    @Override
    public String getMimeType() {
        return MediaFormat.MIMETYPE_AUDIO_AAC;
    }

    @Override
    public boolean isPassthrough() {
        return false;
    }
}
