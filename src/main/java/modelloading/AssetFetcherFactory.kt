package modelloading

import android.content.res.AssetManager
import com.bumptech.glide.load.data.DataFetcher

/** Builds the fetcher that reads an asset at a path. */
interface AssetFetcherFactory {
    fun buildAssetFetcher(manager: AssetManager, path: String): DataFetcher<*>
}
