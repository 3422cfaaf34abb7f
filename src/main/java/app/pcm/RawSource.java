package app.pcm;

import app.output.DataSource;

/** Raw PCM samples written to a file as they come. */
public final class RawSource implements DataSource {
    public final String path;

    public RawSource(String path) {
        this.path = path;
    }
}
