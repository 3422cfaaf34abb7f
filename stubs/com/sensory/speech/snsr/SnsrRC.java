// Stand-in for the Sensory speech SDK (a native device library that no registry serves): the result
// code a session ends with.
package com.sensory.speech.snsr;

public enum SnsrRC {
    OK(0),
    NOT_FOUND(1),
    STREAM_END(2),
    INTERRUPTED(3);

    final int code;

    SnsrRC(int code) {
        this.code = code;
    }

    /** The result code with the given number; OK for an unknown one. */
    public static SnsrRC a(int code) {
        for (SnsrRC rc : values()) {
            if (rc.code == code) {
                return rc;
            }
        }
        return OK;
    }
}
