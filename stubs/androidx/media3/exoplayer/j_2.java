// Stands in for an obfuscated name in media3's namespace (media3-exoplayer is served): a supplier of
// a media source factory made from its class through the no-argument constructor.
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.base.Supplier;

public final class j_2 implements Supplier<MediaSource.Factory> {
    private final Class<?> factoryClass;
    public final int kind;

    public j_2(Class<?> factoryClass, int kind) {
        this.factoryClass = factoryClass;
        this.kind = kind;
    }

    @Override
    public MediaSource.Factory get() {
        try {
            return factoryClass.asSubclass(MediaSource.Factory.class).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
