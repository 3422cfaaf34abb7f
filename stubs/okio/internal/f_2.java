// Stands in for an obfuscated name in okio's internal namespace (okio, served): an entry of a zip
// file's central directory, sorted by its canonical path (a).
package okio.internal;

import okio.Path;

public final class f_2 {
    public final Path a;

    public f_2(Path canonicalPath) {
        this.a = canonicalPath;
    }
}
