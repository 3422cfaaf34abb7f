// Stands in for the Firebase Crashlytics Flutter plugin's reader of a native library's build id (no
// registry serves it): StreamSource opens the library file's bytes, a(file) opens a file to read.
package io.flutter.plugins.firebase.crashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ElfBuildIdReader {
    private ElfBuildIdReader() {
    }

    /** Opens the bytes of the file whose build id is read. */
    public interface StreamSource {
        InputStream open() throws IOException;
    }

    public static InputStream a(File file) throws IOException {
        return new FileInputStream(file);
    }
}
