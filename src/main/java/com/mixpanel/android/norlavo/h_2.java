package com.mixpanel.android.norlavo;

/** A recorder step that a timer runs (SessionTimerTask kind 1). */
public interface h_2 {
    void c();
}
