package app.media.codec;

import android.media.MediaFormat;

import app.output.DataSource;
import app.recording.EncoderInput;

import java.io.IOException;

/** An output format of the recorder: where its bytes go and the MediaFormat of its encoder. */
public abstract class AudioEncoderBase {
    public abstract DataSource openSource(String path) throws IOException;

    public abstract MediaFormat createMediaFormat(EncoderInput options);

    public abstract String getMimeType();

    /** True when samples are written as they are, with no encoder. */
    public abstract boolean isPassthrough();

    /** The entry of {@code values} nearest to {@code value}. */
    public final int findClosestValue(int[] values, int value) {
        int closest = values[0];
        for (int candidate : values) {
            if (Math.abs(candidate - value) < Math.abs(closest - value)) {
                closest = candidate;
            }
        }
        return closest;
    }
}
