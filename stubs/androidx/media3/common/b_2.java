// Stands in for an obfuscated name in media3-common's namespace: a media format (media3's Format,
// served), built from a media.FormatBuilder; r is its subsample offset and a() a builder of a copy.
package androidx.media3.common;

import media.FormatBuilder;

public class b_2 {
    public Format format;
    public long r = Long.MAX_VALUE;

    public b_2() {
    }

    public b_2(FormatBuilder builder) {
        r = builder.subsampleOffsetUs;
        format = new Format.Builder().setSampleMimeType(builder.sampleMimeType).setSubsampleOffsetUs(r).build();
    }

    public FormatBuilder a() {
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = format == null ? null : format.sampleMimeType;
        builder.subsampleOffsetUs = r;
        return builder;
    }
}
