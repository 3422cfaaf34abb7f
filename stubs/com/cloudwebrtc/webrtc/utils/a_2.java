// Stands in for an obfuscated name of flutter_webrtc (no registry serves the plugin): an answer
// posted to a method call's result, chosen by kind (5 success, 6 success after a failed step).
package com.cloudwebrtc.webrtc.utils;

import io.flutter.plugin.common.MethodChannel;

public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((MethodChannel.Result) target).success(null);
    }
}
