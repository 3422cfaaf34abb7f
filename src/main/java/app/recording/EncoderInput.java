package app.recording;

/** What an encoder is asked to produce: sample rate, channels and bit rate. */
public class EncoderInput {
    public int sampleRate;
    public int channelCount;
    public int bitRate;
}
