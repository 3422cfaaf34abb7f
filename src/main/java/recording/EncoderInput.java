package recording;

/** A recording's settings: the encoder input plus the format's name, the output path and muting. */
public class EncoderInput extends app.recording.EncoderInput {
    public String format;
    /** The output file's path. */
    public String source;
    public boolean muteAudio;
}
