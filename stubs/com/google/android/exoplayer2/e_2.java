// Stands in for an obfuscated name in exoplayer's namespace: its constants class C (served), of
// which the callers read the ClearKey and PlayReady scheme ids.
package com.google.android.exoplayer2;

import java.util.UUID;

public final class e_2 {
    public static final UUID c = C.CLEARKEY_UUID;
    public static final UUID e = C.PLAYREADY_UUID;

    private e_2() {
    }
}
