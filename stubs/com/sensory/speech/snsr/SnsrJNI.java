// Stand-in for the Sensory speech SDK's native interface (a device library that no registry
// serves): the calls the app makes into a session, done in Java on the session and stream objects.
package com.sensory.speech.snsr;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class SnsrJNI {
    static final int SAMPLES_PER_SECOND = 16000;
    private static volatile AssetManager assetManager;

    private SnsrJNI() {
    }

    /** Where models named by an asset path are read from. */
    public static void setAssetManager(AssetManager manager) {
        assetManager = manager;
    }

    /** Loads a model: a file, or an asset once the asset manager is set. */
    public static void SnsrSession_load__SWIG_1(long handle, SnsrSession session, String path) throws IOException {
        if (!new File(path).isFile()) {
            AssetManager assets = assetManager;
            if (assets == null) {
                session.rc = SnsrRC.NOT_FOUND;
                throw new IOException("model not found: " + path);
            }
            try (InputStream in = assets.open(path)) {
                in.read();
            } catch (IOException e) {
                session.rc = SnsrRC.NOT_FOUND;
                throw e;
            }
        }
        session.modelPath = path;
    }

    public static void SnsrSession_require(long handle, SnsrSession session, String key, String value) {
        session.settings.put(key, value);
    }

    public static void SnsrSession_setStream(long handle, SnsrSession session, String key, long streamHandle, SnsrStream stream) {
        session.stream = stream;
    }

    public static int SnsrSession_getInt(long handle, SnsrSession session, String key) {
        if ("samples-per-second".equals(key)) {
            return SAMPLES_PER_SECOND;
        }
        if ("sample-count".equals(key)) {
            return (int) session.sampleCount;
        }
        String value = session.settings.get(key);
        return value == null ? 0 : Integer.parseInt(value);
    }

    /** Reads the stream until it ends or a handler stops the run. */
    public static void SnsrSession_run(long handle, SnsrSession session) throws IOException {
        SnsrStream stream = session.stream;
        if (stream == null) {
            session.rc = SnsrRC.NOT_FOUND;
            throw new IOException("no stream set");
        }
        stream.provider.open();
        byte[] buffer = new byte[SAMPLES_PER_SECOND / 10 * 2];
        while (true) {
            int n = stream.provider.read(buffer);
            if (n < 0) {
                session.rc = SnsrRC.STREAM_END;
                return;
            }
            session.sampleCount += n / 2;
            SnsrSession.Listener listener = session.handlers.get("^sample-count");
            SnsrRC answer = listener == null ? SnsrRC.OK : listener.apply(session, "^sample-count");
            if (answer != SnsrRC.OK) {
                session.rc = answer;
                return;
            }
        }
    }

    public static int SnsrSession_rC(long handle, SnsrSession session) {
        return session.rc.code;
    }
}
