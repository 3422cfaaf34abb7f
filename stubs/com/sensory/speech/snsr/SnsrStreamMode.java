// Stand-in for the Sensory speech SDK (a native device library that no registry serves): the mode a
// stream is opened in.
package com.sensory.speech.snsr;

public enum SnsrStreamMode {
    READ
}
