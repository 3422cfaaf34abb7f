package app.types;

import java.io.File;

/** Static helpers that the first commit's files share. */
public final class ReportManager {
    private ReportManager() {
    }

    /**
     * A bare file name resolved in the app's temporary folder (java.io.tmpdir, the cache folder on
     * Android); a path that starts with "/" stays as it is.
     */
    public static String resolvePath(String path) {
        if (path.startsWith("/")) {
            return path;
        }
        return new File(System.getProperty("java.io.tmpdir"), path).getPath();
    }
}
