/*
 * Describes four compressed audio encodings to the encoder base class, chosen by an integer
 * variant: which data source to open for an output path, which MediaFormat to configure, and the
 * MIME type. Variant 0 is AMR-NB, 1 AMR-WB, 2 FLAC and 3 Opus. The constructor fixes one candidate
 * array per variant. createMediaFormat later snaps a requested rate to an entry of that array
 * through the inherited findClosestValue. Every method switches on the same field, so every switch
 * must change together when a variant is added.
 */
package app.audio2;

import app.media.codec.AudioEncoderBase;

import app.muxer.FileSource;
import app.recording.EncoderInput;
import app.output.DataSource;
import app.output.PathSource;

import android.media.MediaFormat;

import java.io.IOException;

public final class AudioFormatSpec extends AudioEncoderBase {
    /**
     * Fixed at construction and read by every method to pick its branch.
     */
    public final int variant;
    /**
     * Despite the name, for variants 0 and 1 the entries are bit rates in bits per second fed to
     * the bitrate key; for variants 2 and 3 they are sample rates in Hz.
     */
    public final int[] sampleRates;

    public AudioFormatSpec(int variant) {
        this.variant = variant;
        switch (variant) {
            // The default branch also catches variant 0, which is why it holds the AMR-NB modes.
            default: // AMR-NB
                sampleRates = new int[]{4750, 5150, 5900, 6700, 7400, 7950, 10200, 12200};
                break;
            case 1: // AMR-WB
                sampleRates = new int[]{6600, 8850, 12650, 14250, 15850, 18250, 19850, 23050, 23850};
                break;
            case 2: // FLAC
                sampleRates = new int[]{8000, 11025, 22050, 44100, 48000};
                break;
            case 3: // OPUS
                sampleRates = new int[]{8000, 12000, 16000, 24000, 48000};
                break;
        }
    }

    @Override
    public DataSource openSource(String path) throws IOException {
        // Every variant needs a file path, and a null path throws IllegalArgumentException. AMR
        // variants open FileSource with argument 2, FLAC opens a PathSource, and Opus opens
        // FileSource with argument 4.
        switch (variant) {
            case 0:
                if (path != null) {
                    return new FileSource(path, 2);
                }
                throw new IllegalArgumentException("Path not provided. Stream is not supported.");
            case 1:
                if (path != null) {
                    return new FileSource(path, 2);
                }
                throw new IllegalArgumentException("Path not provided. Stream is not supported.");
            case 2:
                if (path != null) {
                    return new PathSource(path);
                }
                throw new IllegalArgumentException("Path not provided. Stream is not supported.");
            default:
                if (path != null) {
                    return new FileSource(path, 4);
                }
                throw new IllegalArgumentException("Path not provided. Stream is not supported.");
        }
    }

    @Override
    public MediaFormat createMediaFormat(EncoderInput options) {
        switch (variant) {
            // AMR-NB is pinned to 8000 Hz mono, so the requested sample rate and channel count are
            // ignored. Only the bit rate comes from options, snapped to one of the eight modes.
            case 0: {
                MediaFormat fmt = new MediaFormat();
                fmt.setString("mime", "audio/3gpp");
                fmt.setInteger("sample-rate", 8000);
                fmt.setInteger("channel-count", 1);
                fmt.setInteger("bitrate", findClosestValue(sampleRates, options.bitRate));
                return fmt;
            }
            // AMR-WB likewise fixes 16000 Hz mono and snaps the bit rate to one of its nine modes.
            case 1: {
                MediaFormat fmt = new MediaFormat();
                fmt.setString("mime", "audio/amr-wb");
                fmt.setInteger("sample-rate", 16000);
                fmt.setInteger("channel-count", 1);
                fmt.setInteger("bitrate", findClosestValue(sampleRates, options.bitRate));
                return fmt;
            }
            // FLAC keeps the requested channel count, snaps the sample rate to the table, writes
            // bitrate 0 and sets compression level 8.
            case 2: {
                MediaFormat fmt = new MediaFormat();
                fmt.setString("mime", "audio/flac");
                fmt.setInteger("sample-rate", this.findClosestValue(sampleRates, options.sampleRate));
                fmt.setInteger("channel-count", options.channelCount);
                fmt.setInteger("bitrate", 0);
                fmt.setInteger("flac-compression-level", 8);
                return fmt;
            }
            // Opus passes the requested bit rate through unchanged and snaps only the sample rate.
            default: {
                MediaFormat fmt = new MediaFormat();
                fmt.setString("mime", "audio/opus");
                fmt.setInteger("sample-rate", this.findClosestValue(sampleRates, options.sampleRate));
                fmt.setInteger("channel-count", options.channelCount);
                fmt.setInteger("bitrate", options.bitRate);
                return fmt;
            }
        }
    }

    @Override
    public String getMimeType() {
        // Returns the same MIME string that createMediaFormat writes for each variant.
        switch (variant) {
            case 0: return "audio/3gpp";
            case 1: return "audio/amr-wb";
            case 2: return "audio/flac";
            default: return "audio/opus";
        }
    }

    @Override
    public boolean isPassthrough() {
        // Every variant returns false, unlike RawAudioFormat, which returns true.
        switch (variant) {
            case 0: return false;
            case 1: return false;
            case 2: return false;
            default: return false;
        }
    }
}
