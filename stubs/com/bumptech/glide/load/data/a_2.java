// Stands in for an obfuscated name in glide's namespace: a fetcher of a content uri, handed on to
// glide's served fetchers: kind 0 reads it as a file descriptor, 2 as an asset file descriptor,
// any other as a stream.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;
import androidx.annotation.NonNull;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 implements DataFetcher<Object> {
    private final DataFetcher fetcher;

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        fetcher = kind == 0
                ? new FileDescriptorLocalUriFetcher(resolver, uri)
                : kind == 2 ? new AssetFileDescriptorLocalUriFetcher(resolver, uri) : new StreamLocalUriFetcher(resolver, uri);
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Object> callback) {
        fetcher.loadData(priority, callback);
    }

    @Override
    public void cleanup() {
        fetcher.cleanup();
    }

    @Override
    public void cancel() {
        fetcher.cancel();
    }

    @NonNull
    @Override
    public Class<Object> getDataClass() {
        return fetcher.getDataClass();
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return fetcher.getDataSource();
    }
}
