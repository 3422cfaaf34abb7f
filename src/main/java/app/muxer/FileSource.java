package app.muxer;

import app.output.DataSource;

/** Encoded samples put into a container file by MediaMuxer; format is a MediaMuxer.OutputFormat. */
public final class FileSource implements DataSource {
    public final String path;
    public final int format;

    public FileSource(String path, int format) {
        this.path = path;
        this.format = format;
    }
}
