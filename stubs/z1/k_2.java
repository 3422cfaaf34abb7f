// Stands in for an obfuscated name in media3's namespace (media3-exoplayer is served): a supplier of
// media source factories over one data source factory. Kinds 0 to 2 make the given factory class
// through its constructor that takes a data source factory; kind 3 makes a progressive factory.
package z1;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.google.common.base.Supplier;

public final class k_2 implements Supplier<MediaSource.Factory> {
    private final Object source;
    private final DataSource.Factory dataSourceFactory;
    private final int kind;

    public k_2(Object source, DataSource.Factory dataSourceFactory, int kind) {
        this.source = source;
        this.dataSourceFactory = dataSourceFactory;
        this.kind = kind;
    }

    @Override
    public MediaSource.Factory get() {
        if (kind == 3) {
            return new ProgressiveMediaSource.Factory(dataSourceFactory);
        }
        try {
            return ((Class<?>) source).asSubclass(MediaSource.Factory.class)
                    .getConstructor(DataSource.Factory.class).newInstance(dataSourceFactory);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
