// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core 2.19.1, served): a
// FrameworkMediaDrm, the media DRM of the platform (b) for a scheme's UUID. Making it throws
// UnsupportedSchemeException when the device does not support the scheme.
package com.google.android.exoplayer2.drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import java.util.UUID;

public final class f_2 implements e_2 {
    public final UUID uuid;
    public final MediaDrm b;

    public f_2(UUID uuid) throws UnsupportedSchemeException {
        this.uuid = uuid;
        this.b = new MediaDrm(uuid);
    }
}
