// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-common 2.19.1, served): its
// Bundleable.Creator, which makes a value back from its Bundle (d). Of is the form whose result
// type is known, so that a list of bundles turns into a list of that type (s5.b_2.t).
package com.google.android.exoplayer2;

import android.os.Bundle;
import androidx.annotation.Nullable;

public interface c_2 {
    @Nullable
    d_2 d(Bundle bundle);

    interface Of<T extends d_2> extends c_2 {
        @Override
        @Nullable
        T d(Bundle bundle);
    }
}
