// Stand-in for the Sensory speech SDK (a native device library that no registry serves): a session
// that runs a task over an audio stream and calls the handlers set for its events. There is no
// recogniser here: a run reads the stream to its end, counting samples ("^sample-count" after each
// read), until a handler answers anything but OK.
package com.sensory.speech.snsr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SnsrSession {
    /** Called for an event; an answer other than OK ends the run with that code. */
    public interface Listener {
        SnsrRC apply(SnsrSession session, String key);
    }

    /** The session's handle. */
    public long a = SnsrStream.HANDLES.incrementAndGet();
    final Map<String, String> settings = new ConcurrentHashMap<>();
    final Map<String, Listener> handlers = new ConcurrentHashMap<>();
    String modelPath;
    SnsrStream stream;
    long sampleCount;
    SnsrRC rc = SnsrRC.OK;

    /** Sets the handler for an event such as "^sample-count". */
    public void b(String key, Listener listener) {
        if (listener == null) {
            handlers.remove(key);
        } else {
            handlers.put(key, listener);
        }
    }

    /** Releases the session. */
    public void a() {
        handlers.clear();
        stream = null;
        a = 0;
    }
}
