// Stands in for an obfuscated name of flutter_webrtc (no registry serves the plugin): the listener
// of audio focus changes its audio switch is built with, chosen by kind; it keeps the last change.
package com.cloudwebrtc.webrtc.audio;

import android.media.AudioManager;

public final class b_2 implements AudioManager.OnAudioFocusChangeListener {
    public final int kind;
    public int lastFocusChange;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        lastFocusChange = focusChange;
    }
}
