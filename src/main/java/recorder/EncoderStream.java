/*
 * Turns a recording's 16-bit PCM into its output. The constructor opens the destination by source
 * kind and starts the encoder for encoded formats. write either appends raw bytes or feeds the
 * encoder and drains it as it goes. close sends end-of-stream, finishes the container or rewrites
 * the WAV header, then releases awaitReady. bytesIn, counted by write, drives both the timestamps
 * and the WAV data size.
 */
package recorder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import app.audio2.WavFormat;
import app.media.codec.AudioEncoderBase;
import app.muxer.FileSource;
import app.output.DataSource;
import app.output.PathSource;
import app.pcm.RawSource;
import app.stream.ByteStreamHandler;
import recording.EncoderInput;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;

/**
 * Writes a recording's 16-bit samples where its format's source says: as they come for a
 * passthrough format (with a WAV header for WAV), else through a MediaCodec encoder of the format's
 * MediaFormat into a MediaMuxer container (FileSource) or a plain file (PathSource).
 */
public final class EncoderStream implements ByteStreamHandler {
    private final MediaFormat mediaFormat;
    private final boolean wav;
    private final int bytesPerSecond;
    /**
     * close counts this down once, in its finally block, so awaitReady returns even when ending
     * failed.
     */
    private final CountDownLatch closed = new CountDownLatch(1);
    private RandomAccessFile file;
    private MediaMuxer muxer;
    private MediaCodec codec;
    /**
     * Stays -1 until the encoder reports its output format; the muxer starts only then, so no
     * sample is written before it.
     */
    private int track = -1;
    private long bytesIn;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    public EncoderStream(AudioEncoderBase format, MediaFormat mediaFormat, EncoderInput config) throws IOException {
        this.mediaFormat = mediaFormat;
        DataSource source = format.openSource(config.source);
        wav = format instanceof WavFormat;
        // Two bytes per 16-bit sample: 44,100 Hz stereo gives 2 × 44,100 × 2 = 176,400 bytes per
        // second.
        bytesPerSecond = 2 * mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) * mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        if (source instanceof FileSource) {
            muxer = new MediaMuxer(((FileSource) source).path, ((FileSource) source).format);
        } else {
            file = new RandomAccessFile(source instanceof PathSource ? ((PathSource) source).path : ((RawSource) source).path, "rw");
            file.setLength(0);
            if (wav) {
                // A header with zero sizes keeps the samples starting at byte 44; close writes the
                // real sizes over it.
                file.write(wavHeader(mediaFormat, 0));
            }
        }
        if (!format.isPassthrough()) {
            try {
                codec = MediaCodec.createEncoderByType(format.getMimeType());
                codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                codec.start();
            } catch (IOException | RuntimeException e) {
                if (codec != null) {
                    codec.release();
                }
                if (muxer != null) {
                    muxer.release();
                }
                if (file != null) {
                    file.close();
                }
                throw e;
            }
        }
    }

    /** Returns once close has written the last bytes. */
    @Override
    public void awaitReady() throws InterruptedException {
        closed.await();
    }

    @Override
    public void write(byte[] buf) throws IOException {
        if (codec == null) {
            file.write(buf);
            bytesIn += buf.length;
            return;
        }
        int offset = 0;
        while (offset < buf.length) {
            // Waits up to 10 ms for an input buffer; with none free, draining output lets the
            // encoder move on, and the same offset is tried again.
            int index = codec.dequeueInputBuffer(10_000);
            if (index < 0) {
                drain(false);
                continue;
            }
            ByteBuffer input = codec.getInputBuffer(index);
            input.clear();
            int size = Math.min(input.remaining(), buf.length - offset);
            input.put(buf, offset, size);
            // Presentation time in microseconds comes from the bytes fed before this chunk: at
            // 176,400 bytes per second, 176,400 bytes already in gives 1,000,000.
            codec.queueInputBuffer(index, 0, size, bytesIn * 1_000_000L / bytesPerSecond, 0);
            bytesIn += size;
            offset += size;
            drain(false);
        }
    }

    /** Moves the encoded output on to the muxer or the file; at the end, until the encoder's last buffer. */
    private void drain(boolean end) throws IOException {
        while (true) {
            // Non-blocking while writing; at the end, each poll waits up to 10 ms.
            int index = codec.dequeueOutputBuffer(info, end ? 10_000 : 0);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED && muxer != null) {
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                ByteBuffer output = codec.getOutputBuffer(index);
                boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                // Codec config buffers are kept out of the muxer, whose track format already
                // carries them; a plain file receives them along with the data.
                if (muxer != null && track >= 0 && !config && info.size > 0) {
                    muxer.writeSampleData(track, output, info);
                } else if (file != null && info.size > 0) {
                    byte[] bytes = new byte[info.size];
                    output.position(info.offset);
                    output.get(bytes);
                    file.write(bytes);
                }
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER && !end) {
                return;
            }
        }
    }

    /** Ends the stream: the encoder's last output, the container's end, the WAV header's sizes. */
    @Override
    public void close() {
        try {
            if (codec != null) {
                // End of stream goes as an empty input buffer at the final timestamp; if no buffer
                // frees up within 10 ms, the encoder is stopped without a final drain.
                int index = codec.dequeueInputBuffer(10_000);
                if (index >= 0) {
                    codec.queueInputBuffer(index, 0, 0, bytesIn * 1_000_000L / bytesPerSecond, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    drain(true);
                }
                codec.stop();
                codec.release();
            }
            if (muxer != null) {
                if (track >= 0) {
                    muxer.stop();
                }
                muxer.release();
            }
            if (file != null) {
                if (wav) {
                    // The sizes are now known: ten seconds at 176,400 bytes per second give a data
                    // size of 1,764,000 and a RIFF size of 1,764,036.
                    file.seek(0);
                    file.write(wavHeader(mediaFormat, bytesIn));
                }
                file.close();
            }
        } catch (IOException | IllegalStateException e) {
            android.util.Log.w("EncoderStream", "Could not end the recording: " + e.getMessage());
        } finally {
            closed.countDown();
        }
    }

    /** The 44 bytes of a 16-bit PCM WAV header for dataSize bytes of samples. */
    private static byte[] wavHeader(MediaFormat format, long dataSize) {
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // Little-endian RIFF layout: a chunk size of 36 plus the data, a 16-byte fmt chunk of
        // format 1 (PCM), channels, rate, byte rate, block align and 16 bits, then the data size.
        header.put("RIFF".getBytes()).putInt((int) (36 + dataSize)).put("WAVEfmt ".getBytes());
        header.putInt(16).putShort((short) 1).putShort((short) channels).putInt(rate).putInt(rate * channels * 2);
        header.putShort((short) (channels * 2)).putShort((short) 16).put("data".getBytes()).putInt((int) dataSize);
        return header.array();
    }
}
