/*
 * Holds a volatile disposed flag, a PayloadParser named lock, and an insertion-ordered map and
 * set; its static closeQuietly closes a non-null AutoCloseable through HashUtils.closeResource.
 */
package app.resources;

import helpers.HashUtils;

import app.parser.PayloadParser;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableRegistry {
    public volatile boolean disposed;
    public final PayloadParser lock = new PayloadParser(0);
    public final LinkedHashMap closeables = new LinkedHashMap();
    public final LinkedHashSet closeableSet = new LinkedHashSet();

    public static void closeQuietly(AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                HashUtils.closeResource(autoCloseable);
            } catch (Exception e) {
                // Any failure, checked or unchecked, is rethrown wrapped in a RuntimeException,
                // while a null argument does nothing.
                throw new RuntimeException(e);
            }
        }
    }
}
