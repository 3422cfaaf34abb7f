package app.output;

/** Bytes written as they come to a file path (a format that carries its own framing, as FLAC). */
public final class PathSource implements DataSource {
    public final String path;

    public PathSource(String path) {
        this.path = path;
    }
}
